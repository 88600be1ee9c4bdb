#!/usr/bin/env bash
# Unpacks the library AARs (classes onto target/classes, res/ for aapt) and runs Debian's aapt:
# R.java for the app and each library package, and the resource apk that Robolectric reads.
set -euo pipefail
t=target
r_out=${R_OUT:-$t/generated-sources/r} apk=${APK_OUT:-$t/resources.ap_}
mkdir -p $t/aar $t/classes "$r_out"
args=() pkgs=()
for a in $t/aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar)
  if [ ! -d "$d" ]; then
    unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes -x "META-INF/*" >/dev/null
    # aapt v1 rejects the shorthand <id name="x"/>
    [ -d "$d/res/values" ] && sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' "$d"/res/values/*.xml
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$r_out" -F "$apk" --extra-packages "$extra"
