#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has copied
# every AAR dependency into target/aar-files/.
# 0. unzips each AAR into target/aars/<artifactId>-<version>/;
# 1. puts each AAR's classes.jar (and libs/*.jar) into target/classes, so that kotlinc,
#    javac and surefire see them (Maven itself never puts an .aar on a class path);
# 2. runs Debian's aapt over the app's res/ plus every AAR's res/ (app first = wins),
#    producing R.java for the app and for each AAR's package (--extra-packages) in
#    target/generated-sources/r, and a resource apk target/resources.ap_ for Robolectric.
#    The resource apk also holds the app's assets (src/main/assets).
set -euo pipefail
base=$(cd "${1:-.}" && pwd)
target=${2:-$base/target}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
cd "$base"

command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install android-framework-res" >&2; exit 1; }

mkdir -p "$target/classes" "$target/generated-sources/r" "$target/assets"
for f in "$target"/aar-files/*.aar; do
  d="$target/aars/$(basename "$f" .aar)"
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    # aapt (v1, Android 10) does not know aapt2's <id name="x"/> shorthand
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
    # aapt1 rejects a format on a framework attr named inside a styleable (constraintlayout does that)
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<attr format="[^"]*" name="(android:[^"]+)"[[:space:]]*/>#<attr name="\1"/>#g' {} + 2>/dev/null || true
    # aapt1 wants a fraction dimen as <item type="dimen"> (material does <dimen>30%</dimen>)
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<dimen name="([^"]+)">([^<]*%)</dimen>#<item name="\1" type="dimen">\2</item>#g' {} + 2>/dev/null || true
    # resource folders for API >= 30 refer to framework resources the Android 10 framework-res.apk lacks
    find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\).*' -exec rm -rf {} + 2>/dev/null || true
    # android:lStar (API 31, androidx.core >= 1.7.0) is unknown to the Android 10 framework-res.apk
    find "$d/res" -name '*.xml' -exec sed -i -E '/<attr name="android:lStar"[[:space:]]*\/>/d; /<item name="android:lStar">/d' {} + 2>/dev/null || true
  fi
done
res_dirs=()
pkgs=()
for aar in "$target"/aars/*/; do
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$target/classes"
  for j in "$aar"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$target/classes"; done
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_dirs+=("$aar/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
# aapt1 does not resolve forward references to @id/x declared later with @+id/x (material does that):
# declare every id named in any res XML in a generated values file, given as one more -S
ids_dir="$target/generated-res/aapt1-ids"
mkdir -p "$ids_dir/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  { grep -rhoE '@\+?id/[A-Za-z0-9_.]+' src/main/res "${res_dirs[@]}" || true; } | sed -E 's#@\+?id/##' | sort -u | \
    sed -E 's#.*#    <item type="id" name="&"/>#'
  echo '</resources>'; } > "$ids_dir/values/ids.xml"
res_dirs+=("$ids_dir")
res_args=()
for r in "${res_dirs[@]}"; do res_args+=(-S "$r"); done
# libraries carried as source that read their resources through their own R
pkgs+=(com.vk.lists)
pkgs+=(ru.pelraro.ads)
pkgs+=(com.vk.qr)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" \
  -A src/main/assets \
  -I "$framework" \
  --extra-packages "$extra" \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_"

# androidx.core's compiled code reads R.styleable.ColorStateListItem_android_lStar (on API >= 31):
# alias it to the app-namespace lStar index, which the same code reads as the fallback.
for r in $(grep -rl 'ColorStateListItem_lStar' "$target/generated-sources/r" || true); do
  grep -q 'ColorStateListItem_android_lStar' "$r" || \
    sed -i -E 's/^([[:space:]]*)public static final int ColorStateListItem_lStar[[:space:]]*=[[:space:]]*([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' "$r"
done
