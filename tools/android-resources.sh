#!/usr/bin/env bash
# Android step of the Maven build (run by maven-antrun-plugin in generate-sources, after
# maven-dependency-plugin copied the AAR dependencies to target/aars/{main,test}/*.aar).
#  1. unpacks every AAR; puts its classes.jar (+ libs/*.jar) contents into target/classes
#     (main) or target/test-classes (test), where javac and surefire see them;
#  2. aapt-compiles src/main/res together with every main AAR's res/ into R.java for the app
#     package plus one R per library package that has resources (--extra-packages), and a
#     resource apk (target/aapt/resources.ap_);
#  3. writes com/android/tools/test_config.properties (Robolectric's build-system API) into
#     target/test-classes, so Robolectric loads that apk (binary resources).
# Usage: android-resources.sh <basedir> <build-dir> <app-package>
set -euo pipefail
BASEDIR=$1; BUILD=$2; APP_PKG=$3
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

if ! { command -v aapt && command -v unzip && [ -f "$FRAMEWORK_RES" ]; } >/dev/null 2>&1; then
  bash "$BASEDIR/tools/install-android-tools.sh"
fi

# 1. unpack AARs
unpack() {  # <aar-dir> <class-output-dir>
  local aar d
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$2"
    done
  done
  return 0
}
unpack "$BUILD/aars/main" "$BUILD/classes"
unpack "$BUILD/aars/test" "$BUILD/test-classes"

# 2. aapt
MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
GEN="$BUILD/generated-sources/aapt"
APK="$BUILD/aapt/resources.ap_"
rm -rf "$GEN" "$BUILD/aapt"; mkdir -p "$GEN" "$BUILD/aapt"

args=(-S "$BASEDIR/src/main/res")        # first -S wins on conflicts: the app's own res
pkgs=()
for d in "$BUILD"/aars/main/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  [ -d "$d/res" ] && args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then             # library code references its own R: generate it
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && pkgs+=("$p")
  fi
done
[ -d "$BASEDIR/src/main/assets" ] && args+=(-A "$BASEDIR/src/main/assets")
extra=$(printf '%s\n' "${pkgs[@]}" | LC_ALL=C sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" "${args[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -J "$GEN" -F "$APK"

# 3. Robolectric build-system config
CFG="$BUILD/test-classes/com/android/tools"
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PKG
PROPS
echo "android-resources: R for $APP_PKG${extra:+:$extra} -> $APK"
