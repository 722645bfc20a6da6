#!/usr/bin/env bash
# Turns the AARs that Maven copied into target/aar/{main,test} into what a plain JVM build needs:
#   1. classes: every AAR's classes.jar (and libs/*.jar) unpacked into target/classes (main AARs)
#      or target/test-classes (test-only AARs); those two folders are on javac's, kotlinc's and
#      Surefire's class path without any further configuration;
#   2. resources: Debian's aapt over the app's res plus every main AAR's res, giving final R.java
#      for the app package and for every AAR package that has R symbols (--extra-packages), and
#      target/resources.ap_ for Robolectric's binary resources mode.
# Usage: android-resources.sh <basedir> <build-dir> [extra R packages, colon-separated]
# Needs: apt-get install aapt android-framework-res ; a JDK (for the jar tool).
set -euo pipefail

BASEDIR=${1:?basedir}
BUILD=${2:?build dir}
MORE_R_PACKAGES=${3:-}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=${MANIFEST:-$BASEDIR/src/main/AndroidManifest.xml}
APP_RES=${APP_RES:-$BASEDIR/src/main/res}
JAVA_SRC=${JAVA_SRC:-$BASEDIR/src/main/java}
GEN=$BUILD/generated-sources/aapt
UNPACKED=$BUILD/aar-unpacked
JAR=jar
[ -n "${JAVA_HOME:-}" ] && [ -x "$JAVA_HOME/bin/jar" ] && JAR=$JAVA_HOME/bin/jar

command -v "$AAPT" >/dev/null || { echo "android-resources.sh: $AAPT not found; run: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-resources.sh: $FRAMEWORK_RES not found; run: apt-get install android-framework-res" >&2; exit 1; }

# unzip is much quicker than one JVM start per archive; the JDK's jar tool is the fallback.
extract() {  # extract <zip> <dir>
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && "$JAR" xf "$1"); fi
}

manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }
APP_PACKAGE=$(manifest_package "$MANIFEST")

rm -rf "$UNPACKED" "$GEN"
mkdir -p "$UNPACKED" "$GEN" "$BUILD/classes" "$BUILD/test-classes"

res_args=()
r_packages=()
for scope in main test; do
  dest=$BUILD/classes
  [ "$scope" = test ] && dest=$BUILD/test-classes
  for aar in "$BUILD/aar/$scope"/*.aar; do      # glob order = alphabetical by groupId.artifactId
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$UNPACKED/$name
    mkdir -p "$dir"
    extract "$aar" "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then extract "$jar" "$dest"; fi
    done
    [ "$scope" = main ] || continue
    has_res=no
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      has_res=yes
      res_args+=(-S "$dir/res")
    fi
    # An AAR's code refers to <its package>.R only if it has R symbols (a non-empty R.txt).
    if [ -s "$dir/R.txt" ] || { [ ! -e "$dir/R.txt" ] && [ $has_res = yes ]; }; then
      pkg=$(manifest_package "$dir/AndroidManifest.xml")
      [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && r_packages+=("$pkg")
    fi
  done
done
rm -f "$BUILD/classes/META-INF/MANIFEST.MF" "$BUILD/test-classes/META-INF/MANIFEST.MF"

if [ -n "$MORE_R_PACKAGES" ]; then
  IFS=: read -r -a more <<< "$MORE_R_PACKAGES"
  r_packages+=("${more[@]}")
fi
extra=$(printf '%s\n' "${r_packages[@]}" | sort -u | paste -sd: -)
echo "android-resources.sh: app package $APP_PACKAGE; R also for: ${extra:-none}; $(( ${#res_args[@]} / 2 )) AAR res dirs"

# aapt v1: with several -S, the first one wins on a clash, so the app's res goes first.
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  -S "$APP_RES" "${res_args[@]}" \
  -J "$GEN" \
  ${extra:+--extra-packages "$extra"} \
  --output-text-symbols "$BUILD" \
  -F "$BUILD/resources.ap_"

# aapt also writes <package>/Manifest.java, for the app and every --extra-packages package, when
# the manifest declares <permission>s. Only the app's can be wanted, and not when the sources
# already hold one (it would be defined twice).
app_manifest_class=$GEN/${APP_PACKAGE//.//}/Manifest.java
find "$GEN" -name Manifest.java | while read -r generated; do
  if [ "$generated" != "$app_manifest_class" ] || [ -f "$JAVA_SRC/${APP_PACKAGE//.//}/Manifest.java" ]; then
    rm -f "$generated"
  fi
done
