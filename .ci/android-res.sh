#!/usr/bin/env bash
# Unpacks the AAR libraries into the build and runs aapt on the app's and the AARs' resources:
# makes the R classes (net.duohuo.magapp.R, net.duohuo.core.R and those the AARs read), the resource apk
# and Robolectric's test_config.properties.
set -euo pipefail
build=$1
root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$build/classes" "$build/test-classes/com/android/tools" "$build/generated-sources/r" "$build/aar-x"
res_args=(-S "$root/src/main/res")
packages=net.duohuo.core
for aar in "$build"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$build/aar-x/$name"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && unzip -qo "$aar")
    fi
    [ -f "$dir/classes.jar" ] && (cd "$build/classes" && unzip -qo "$dir/classes.jar")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        packages="$packages:$pkg"
    fi
done
aapt package -f -m --auto-add-overlay -J "$build/generated-sources/r" -M "$root/src/main/AndroidManifest.xml" \
    "${res_args[@]}" -I "$framework" --custom-package net.duohuo.magapp --extra-packages "$packages" \
    -F "$build/resources.ap_"
cat > "$build/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$build/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=net.duohuo.magapp
PROPS
