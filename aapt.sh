#!/bin/bash
# Unpacks each AAR's classes.jar onto the class path and links all resources into R.java and resources.ap_
set -e
T=${1:-target}
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
RES=(-S src/main/res); PKGS=(com.brivotra.photohandler)
for a in $T/aar/*.aar; do d=${a%.aar}; mkdir -p $d; unzip -qo $a -d $d; done
for d in $T/aar/*/; do
  out=$T/classes; case $(basename $d) in androidx.test*) out=$T/test-classes;; esac
  [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" -x "META-INF/*" -d $out 2>/dev/null || [ $? = 11 ]; }
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -d "$d/res" ] && PKGS+=("$p")
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$EXTRA" -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$(cd $T && pwd)/resources.ap_" com.telladex.cultureapp > $T/test-classes/com/android/tools/test_config.properties
