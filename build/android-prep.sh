#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources) from the project root.
# 1. unpack the AARs that maven-dependency-plugin copied to target/aar-files/{main,test}
# 2. put their classes.jar (+ libs/*.jar) contents into target/classes (main) / target/test-classes (test)
# 3. one aapt run over app res + every AAR's res -> R.java for the app and each library package, + target/app.ap_
# 4. Robolectric's com/android/tools/test_config.properties pointing at the manifest and app.ap_
set -euo pipefail
cd "$(dirname "$0")/.."
T=${T:-target}
APP_PKG=com.sellenex.yikao
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "need: apt-get install -y unzip" >&2; exit 1; }

unpack() { # $1 = main|test   $2 = directory that receives the classes
  local kind=$1 out=$2 aar name d j
  mkdir -p "$out/META-INF/aar-stamps"
  for aar in "$T/aar-files/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); d=$T/aars/$kind/$name
    [ "$out/META-INF/aar-stamps/$name" -nt "$aar" ] && continue
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      # exit code 11 = nothing matched the -x pattern
      [ -f "$j" ] && { unzip -q -o "$j" -x 'META-INF/MANIFEST.MF' -d "$out" || [ $? -eq 11 ]; }
    done
    touch "$out/META-INF/aar-stamps/$name"
  done
}
unpack main "$T/classes"
# apklibs: sources into generated-sources/apklib, res into the aapt run
mkdir -p "$T/generated-sources/apklib"
apklib_res=() apklib_pkgs=()
for a in "$T"/aar-files/apklib/*.apklib; do
  [ -e "$a" ] || continue
  d=$T/apklibs/$(basename "$a" .apklib)
  [ -d "$d" ] || { mkdir -p "$d"; unzip -q -o "$a" -d "$d"; cp -r "$d/src/." "$T/generated-sources/apklib/"; }
  apklib_res+=(-S "$d/res")
  apklib_pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# viewpagerindicator 2.4.1 predates LinearLayout's protected hasDividerBeforeChildAt (API 29): its private twin no longer compiles
f=$T/generated-sources/apklib/com/viewpagerindicator/IcsLinearLayout.java
[ -f "$f" ] && sed -i 's/private boolean hasDividerBeforeChildAt/protected boolean hasDividerBeforeChildAt/' "$f"
unpack test "$T/test-classes"

# aapt: app res first (wins), then each library's res as overlay
args=(-S src/main/res)
[ -d src/main/assets ] && args+=(-A src/main/assets)
pkgs=("${apklib_pkgs[@]}")
args+=("${apklib_res[@]}")
for d in "$T"/aars/main/*/; do
  # androidx.* AARs (pulled in for utilcode) carry the same resources as their support-library twins,
  # with clashing attr formats: skip their res/, but still generate their R (same names exist in the merge)
  case "$(basename "$d")" in androidx.*) ;; *) [ -d "$d/res" ] && args+=(-S "${d}res") ;; esac
  # only libraries with resources have R references in their classes
  [ -s "$d/R.txt" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && pkgs+=("$p")
done
# the Polyv player class in src/main/java reads com.easefun.polyv.foundationsdk.R: its resources ship in the app's res
pkgs+=(com.easefun.polyv.foundationsdk)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
set -x
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${args[@]}" \
  -I "$FW" \
  -J "$T/generated-sources/r" --extra-packages "$extra" \
  -F "$T/app.ap_"
{ set +x; } 2>/dev/null

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOP
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$T" && pwd)/app.ap_
android_custom_package=$APP_PKG
EOP
