#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar (classes into target/classes, test AARs into
# target/test-classes) and runs Debian's aapt over the app's res/ and every AAR's res/, which makes
# R for the app and for each AAR package, and the resource apk that Robolectric reads.
set -e
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r
for a in $t/aar/*.aar $t/test-aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  case $a in $t/test-aar/*) out=$t/test-classes ;; *) out=$t/classes ;; esac
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/*'; fi
done
res=() ; pk=""
for d in $t/aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    pk="$pk:$p"
  fi
done
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res -A src/main/assets "${res[@]}" -I "${1:-/usr/share/android-framework-res/framework-res.apk}" \
  --extra-packages "${pk#:}" -F $t/resources.ap_
