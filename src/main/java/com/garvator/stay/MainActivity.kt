/*
 * Hosts the whole Compose UI in one activity. It gets the app-scoped view model, waits for its
 * hotel flow to hold a config, then draws StayApp inside a StayTheme built from that config.
 */
package com.garvator.stay

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garvator.stay.ui.theme.StayTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            // viewModel() returns the same instance across recompositions and configuration
            // changes, so state survives rotation.
            val appVm: StayAppViewModel = viewModel()
            val hotel by appVm.hotel.collectAsState()
            val config = hotel ?: return@setContent  // nothing shown until the hotel config loads
            StayTheme(config) {
                StayApp(appVm)
            }
        }
    }
}
