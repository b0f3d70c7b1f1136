#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes on the
# class path (target/classes) and runs aapt once over src/main/res and every AAR's res:
# R classes for the app and every R package the code imports, and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aars-x $T/classes $T/generated-sources/r
res_args=(-S src/main/res)
pkgs=(com.obrinor.search com.obrinor.route com.obrinor.common com.obrinor.weather com.obrinor.meteorology
      com.obrinor.expandation com.obrinor.login cn.renrevan.api.navi cn.renrevan.api.mapsdk com.minemap)
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aars-x/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    (cd "$dir" && jar xf "../../../$aar")
  fi
  if [ -f "$dir/classes.jar" ]; then
    (cd $T/classes && jar xf "../aars-x/$name/classes.jar")
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf $T/classes/META-INF
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  -A src/main/assets -F $T/resources.ap_ --extra-packages "$extra"
