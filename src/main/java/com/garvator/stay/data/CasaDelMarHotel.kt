package com.garvator.stay.data

/**
 * Hotel configuration: branding, contact details, house notes, enabled modules,
 * room service menu, housekeeping items, maintenance problems and bookable extras.
 */
val CASA_DEL_MAR = HotelConfig(
    id = "casa-del-mar",
    displayName = "Casa del Mar",
    shortName = "Casa del Mar",
    monogram = "CdM",
    colors = HotelColors(
        background = 0xFFF5F0E8,
        surface = 0xFFFFFFFF,
        ink = 0xFF1A1A2E,
        muted = 0xFF6B6B7B,
        accent = 0xFFB8860B,
    ),
    strings = HotelStrings(welcomeLine = "Your home by the sea. We're glad you're here."),
    contact = HotelContact(
        address = "Av. Ejemplo 1, Puerto Vallarta",
        phone = "+52 000 000 0000",
        whatsapp = "+520000000000",
        receptionHours = "24 hours",
    ),
    houseNotes = HouseNotes(
        wifiName = "CasaDelMar_Guest",
        wifiPassword = "seaside2024",
        breakfastHours = "07:00 – 11:00",
        checkoutTime = "12:00",
        quietHours = "22:00 – 08:00",
    ),
    modules = HotelModules(
        roomService = true,
        housekeeping = true,
        maintenance = true,
        desk = true,
        arrivals = false,
        hotelBook = false,
    ),
    roomService = RoomServiceConfig(
        currency = "Bs",
        serviceHours = "07:00 – 22:00",
        openHour = 7,
        closeHour = 22,
        allergyNote = "Let us know about any allergies or dietary needs.",
        categories = listOf("Breakfast", "Mains", "Snacks", "Drinks"),
        items = listOf(
            MenuItem("b1", "Huevos Rancheros", "Two eggs on corn tortillas, salsa roja, black beans", 95.0, "Breakfast"),
            MenuItem("b2", "French Toast", "Brioche, cinnamon cream, fresh fruit, maple syrup", 85.0, "Breakfast"),
            MenuItem("b3", "Tropical Fruit Bowl", "Papaya, mango, pineapple, lime, chilli salt", 55.0, "Breakfast"),
            MenuItem("m1", "Grilled Fish Tacos", "Two tacos, pico de gallo, chipotle crema, pickled cabbage", 145.0, "Mains"),
            MenuItem("m2", "Club Sandwich", "Toasted sourdough, chicken, bacon, avocado, fries", 130.0, "Mains"),
            MenuItem("m3", "Caesar Salad", "Romaine, parmesan, house dressing, croutons. Add chicken +30 Bs", 110.0, "Mains"),
            MenuItem("m4", "Pasta Pomodoro", "Spaghetti, slow-roasted tomato, basil, pecorino", 120.0, "Mains"),
            MenuItem("s1", "Guacamole & Chips", "Fresh avocado, tomato, onion, serrano, lime", 75.0, "Snacks"),
            MenuItem("s2", "Cheese Quesadilla", "Flour tortilla, Oaxaca cheese, pico de gallo", 80.0, "Snacks"),
            MenuItem("d1", "Fresh Juice", "Orange, watermelon, or carrot-ginger", 45.0, "Drinks"),
            MenuItem("d2", "Sparkling Water 500 ml", "Topo Chico", 30.0, "Drinks"),
            MenuItem("d3", "Coffee or Tea", "Espresso, americano, cappuccino, or herbal tea", 40.0, "Drinks"),
        ),
    ),
    housekeepingItems = listOf(
        HousekeepingItem("towels", "Extra Towels", 2, 6),
        HousekeepingItem("linen", "Linen Change", 1, 1),
        HousekeepingItem("water", "Water Bottles", 2, 6),
        HousekeepingItem("toiletries", "Toiletries Kit", 1, 3),
        HousekeepingItem("extra_bed", "Extra Blanket", 1, 2),
    ),
    maintenanceProblems = listOf(
        MaintenanceProblem("water", "Water / Plumbing"),
        MaintenanceProblem("electrics", "Electricity / Lights"),
        MaintenanceProblem("air", "Air Conditioning"),
        MaintenanceProblem("lock", "Door / Lock"),
        MaintenanceProblem("other", "Something Else"),
    ),
    extras = listOf(
        BookableExtra("transfer", "Airport Transfer", "Private car to or from Puerto Vallarta Airport", 350.0, "Bs"),
        BookableExtra("late_checkout", "Late Checkout", "Stay in your room until 15:00 (subject to availability)", 200.0, "Bs"),
        BookableExtra("tour", "Bay Boat Tour", "2-hour guided tour of the bay, snorkelling included", 580.0, "Bs"),
    ),
)
