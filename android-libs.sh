#!/usr/bin/env bash
# Run by the pom after Ivy has put the AndroidX libraries in target/lib: unpacks every AAR, puts
# all library classes in target/classes, and makes the R classes and res.apk with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar r && mkdir -p aar r classes test-classes/com/android/tools
res=() pkgs=()
for a in lib/*.aar; do
  d=aar/$(basename "$a" .aar)
  mkdir -p "$d" && unzip -qo "$a" -d "$d"
  v=$d/res/values/values.xml
  # This aapt knows neither <id name=…/> nor android:lStar (framework-res is API 29).
  [ -f "$v" ] && sed -i -e 's/<id name=/<item type="id" name=/g' -e '/<attr name="android:lStar"\/>/d' "$v"
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
for j in aar/*/classes.jar aar/*/libs/*.jar lib/*.jar; do
  [ -f "$j" ] && unzip -qo "$j" -d classes
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J r -F res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
javac -nowarn -d classes $(find r -name '*.java')
echo "android_resource_apk=$PWD/res.apk" > test-classes/com/android/tools/test_config.properties
