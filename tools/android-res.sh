#!/usr/bin/env bash
# Android resource step of the Maven build (bound to generate-sources by pom.xml).
#  1. finds aapt (Debian package "aapt") and framework-res.apk ("android-framework-res"),
#     installing both with apt-get when missing (AAPT_AUTO_INSTALL=true, as root);
#  2. unzips every AAR copied to target/aars/{main,test}: classes.jar (and libs/*.jar) go into
#     target/classes (main) or target/test-classes (test), so they are on every class path;
#  3. runs aapt once over src/main/res plus every AAR's res/: R.java for the app and for each AAR's
#     package into target/generated-sources/r, the compiled resources into target/app.ap_.
set -euo pipefail

: "${BASEDIR:?}" "${BUILD_DIR:?}"
AAPT="${AAPT:-aapt}"
FRAMEWORK_RES="${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
AAPT_AUTO_INSTALL="${AAPT_AUTO_INSTALL:-true}"
MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
RES_DIR="$BASEDIR/src/main/res"
ASSETS_DIR="$BASEDIR/src/main/assets"
AP_FILE="$BUILD_DIR/app.ap_"
GEN_DIR="$BUILD_DIR/generated-sources/r"

# --- 1. aapt ---
if ! command -v "$AAPT" >/dev/null 2>&1 || [ ! -f "$FRAMEWORK_RES" ]; then
  if [ "$AAPT_AUTO_INSTALL" = true ] && [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null 2>&1; then
    echo "[android-res] installing aapt and android-framework-res with apt-get" >&2
    export DEBIAN_FRONTEND=noninteractive
    apt-get install -y -q --no-install-recommends aapt android-framework-res >/dev/null \
      || { apt-get update -q >/dev/null && apt-get install -y -q --no-install-recommends aapt android-framework-res >/dev/null; }
  fi
fi
command -v "$AAPT" >/dev/null 2>&1 || { echo "[android-res] no aapt: run  apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "[android-res] no $FRAMEWORK_RES: run  apt-get install -y android-framework-res" >&2; exit 1; }

# --- 2. AAR classes onto the class path ---
unzip_to() { # unzip_to <zip> <dir>  (falls back to the JDK's jar tool)
  local zip=$1 dir=$2
  mkdir -p "$dir"
  if command -v unzip >/dev/null 2>&1; then unzip -qo "$zip" -d "$dir" || [ $? -eq 11 ]
  else (cd "$dir" && jar xf "$zip"); fi
}
n=0
for kind in main test; do
  [ "$kind" = main ] && dest="$BUILD_DIR/classes" || dest="$BUILD_DIR/test-classes"
  for aar in "$BUILD_DIR/aars/$kind"/*.aar; do
    [ -f "$aar" ] || continue
    x="${aar%.aar}"
    rm -rf "$x"; unzip_to "$aar" "$x"
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip_to "$jar" "$dest"; n=$((n+1))
    done
  done
done
rm -rf "$BUILD_DIR/classes/META-INF" "$BUILD_DIR/test-classes/META-INF"
echo "[android-res] extracted $n jars from AARs"

# --- 3. aapt package ---
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
res_args=(-S "$RES_DIR")
asset_args=()
[ -d "$ASSETS_DIR" ] && asset_args+=(-A "$ASSETS_DIR")
extra=()
for aar in "$BUILD_DIR/aars/main"/*/; do
  [ -d "$aar" ] || continue
  [ -d "${aar}res" ] && res_args+=(-S "${aar}res")
  [ -d "${aar}assets" ] && [ -n "$(ls -A "${aar}assets")" ] && asset_args+=(-A "${aar}assets")
  if [ -f "${aar}AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${aar}AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$app_pkg" ] && extra+=("$p")
  fi
done
extra_csv=$(printf '%s\n' "${extra[@]+"${extra[@]}"}" | sort -u | paste -sd: -)
rm -rf "$GEN_DIR"; mkdir -p "$GEN_DIR" "$(dirname "$AP_FILE")"
cmd=("$AAPT" package -f -m --auto-add-overlay --no-version-vectors
     -M "$MANIFEST" -I "$FRAMEWORK_RES" "${res_args[@]}" "${asset_args[@]+"${asset_args[@]}"}"
     -J "$GEN_DIR" -F "$AP_FILE")
[ -n "$extra_csv" ] && cmd+=(--extra-packages "$extra_csv")
"${cmd[@]}"
echo "[android-res] wrote $AP_FILE and R.java for: $app_pkg${extra_csv:+:$extra_csv}"
