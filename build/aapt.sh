#!/usr/bin/env bash
# Links the app's resources with the AARs' ones through Debian's aapt: R classes into
# generated-sources/r, the resource table into resources.ap_, and Robolectric's test config.
set -e
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
res=(-S "$base/src/main/res")
pkgs=()
# Sensors Analytics' strings use a format Debian's aapt refuses; its code runs without them.
for d in "$target"/aar/*/; do
  case "$d" in */core-0.0.8/) continue;; esac
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && [ "$pkg" != androidx.cardview ] && [ -d "$d/res" ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"
conf="$target/test-classes/com/android/tools"
mkdir -p "$conf"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.lanlevan.xiaodangrecycle\n' \
  "$base/src/main/AndroidManifest.xml" "$target/resources.ap_" > "$conf/test_config.properties"
