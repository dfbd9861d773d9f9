#!/bin/sh
# Explode the AARs that maven-dependency-plugin copied, then compile app res + every AAR's res with
# Debian's aapt (v1, Android 10; default) or aapt2 (same package).
# Usage: tools/android-prepare.sh <project basedir> <build dir> <JDK jar tool> [aapt|aapt2]
# Reads:  <build>/aar-files/{main,test}/*.aar
# Writes: <build>/aars/{main,test}/<groupId>.<artifactId>/  exploded AARs (classes.jar, res/, R.txt, AndroidManifest.xml)
#         <build>/generated-sources/r/**/R.java     final ids: app package + every library package with a non-empty R.txt
#         <build>/android/resources.ap_              binary resources + manifest, handed to Robolectric
set -eu
base=$1
build=$2
jar=$3
tool=${4:-aapt}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

for kind in main test; do
  for f in "$build/aar-files/$kind"/*.aar; do
    [ -f "$f" ] || continue
    d="$build/aars/$kind/$(basename "$f" .aar)"
    if [ ! -f "$d/.exploded" ] || [ "$f" -nt "$d/.exploded" ]; then
      rm -rf "$d"; mkdir -p "$d"
      if command -v unzip >/dev/null 2>&1; then unzip -q -o "$f" -d "$d"; else (cd "$d" && "$jar" xf "$f"); fi
      if [ "$tool" = aapt ]; then
        # aapt v1 can't read two things that AGP/aapt2 write into an AAR's merged values.xml:
        #   <id name="x"/>                           -> <item type="id" name="x"/>
        #   <attr format="float" name="android:y"/>  -> <attr name="android:y"/>  (inside declare-styleable)
        for v in "$d"/res/values*/*.xml; do
          [ -f "$v" ] || continue
          sed -i -E \
            -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
            -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' "$v"
        done
      fi
      touch "$d/.exploded"
    fi
  done
done

gen=$build/generated-sources/r
out=$build/android
rm -rf "$gen"
mkdir -p "$gen" "$out"

libs=""   # exploded main AARs that have resources
pkgs="com.kd.charge"   # the charging module (stubs/res) and their packages, for --extra-packages (only those whose code reads an R class: non-empty R.txt)
for d in "$build/aars/main"/*; do
  [ -d "$d" ] || continue
  if [ -d "$d/res" ]; then libs="$libs $d"; fi
  if [ -s "$d/R.txt" ]; then
    p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')
    pkgs="$pkgs${pkgs:+:}$p"
  fi
done

if [ "$tool" = aapt2 ]; then
  flat=$out/flat
  rm -rf "$flat"; mkdir -p "$flat"
  overlays=""
  for d in $libs; do
    aapt2 compile --dir "$d/res" -o "$flat/$(basename "$d").zip"
    overlays="$overlays -R $flat/$(basename "$d").zip"
  done
  aapt2 compile --dir "$base/stubs/res" -o "$flat/stubs.zip"
  overlays="-R $flat/stubs.zip$overlays"
  aapt2 compile --dir "$base/src/main/res" -o "$flat/app.zip"
  assets=""
  if [ -d "$base/src/main/assets" ]; then assets="-A $base/src/main/assets"; fi
  # overlays: the last one given wins, so the app's own resources go last
  # shellcheck disable=SC2086
  aapt2 link --auto-add-overlay \
    -I "$framework" \
    --manifest "$base/src/main/AndroidManifest.xml" \
    $overlays -R "$flat/app.zip" $assets \
    --java "$gen" \
    --extra-packages "$pkgs" \
    -o "$out/resources.ap_"
else
  res_args="-S $base/stubs/res"
  for d in $libs; do res_args="$res_args -S $d/res"; done
  assets=""
  if [ -d "$base/src/main/assets" ]; then assets="-A $base/src/main/assets"; fi
  # -S: the first directory given wins, so the app's own res goes first
  # shellcheck disable=SC2086
  aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" $res_args $assets \
    -I "$framework" \
    -J "$gen" \
    --extra-packages "$pkgs" \
    -F "$out/resources.ap_"
fi
# the app keeps its own Manifest class (its JPush permission); drop the one aapt writes beside R
rm -f "$gen/com/galnevik/zhongzhanenergy/Manifest.java"
