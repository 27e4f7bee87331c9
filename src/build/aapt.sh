#!/usr/bin/env bash
# Puts the classes of every unpacked AAR on the class path (the build's classes folder), and
# merges the app's assets with every AAR's (the app's own win on a clash), and writes R for the app
# and every AAR, the resource APK, and the Robolectric test config.
# Arguments: the build directory and Debian's framework-res.apk.
set -euo pipefail
out=$1; framework=$2
root=$(cd "$(dirname "$0")/../.." && pwd)
args=(-S "$root/src/main/res")
packages=()
rm -rf "$out/assets" && mkdir -p "$out/assets"
for file in "$out"/aars/*.aar; do
    aar=${file%.aar}
    [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
    [ -f "$aar/classes.jar" ] && (mkdir -p "$out/classes" && cd "$out/classes" && unzip -qo "$aar/classes.jar")
    [ -d "$aar/res" ] && args+=(-S "$aar/res")
    [ -d "$aar/assets" ] && cp -r "$aar/assets/." "$out/assets/"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
done
cp -r "$root/src/main/assets/." "$out/assets/"
mkdir -p "$out/generated-sources/r" "$out/test-config/com/android/tools"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${args[@]}" \
    -A "$out/assets" -I "$framework" -J "$out/generated-sources/r" \
    -F "$out/resources.ap_" --extra-packages "$(IFS=:; echo "${packages[*]}")"
# The given Manifest.java stays; aapt writes another one for the app's own permission.
rm -f "$out/generated-sources/r/com/DalvaVo/campus/Manifest.java"
cat > "$out/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$out/assets
android_custom_package=com.DalvaVo.campus
PROPS
