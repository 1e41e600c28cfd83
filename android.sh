#!/usr/bin/env bash
# Maven's generate-sources step: unpacks the AARs given as one ':'-separated list (classes into
# target/classes, res into target/aars) and lets Debian's aapt build R and target/app.ap_.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target/aars target/classes target/generated-sources/r
res=() packages=()
IFS=':' read -ra aars <<< "${1:-}"
for aar in "${aars[@]}"; do
    dir=target/aars/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
        rm -rf "$dir.tmp"
        unzip -qo "$aar" -d "$dir.tmp"
        for jar in "$dir".tmp/classes.jar "$dir".tmp/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d target/classes; fi
        done
        if [ -d "$dir.tmp/res" ]; then
            # aapt v1 reads neither <id name=".."/>, formats on android: attrs, nor forward @id refs
            find "$dir.tmp/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
                -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
                -e 's|<attr format="[^"]*" name="(android:[^"]*)"|<attr name="\1"|g' {} +
            find "$dir.tmp/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +
        fi
        mv "$dir.tmp" "$dir"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/app.ap_
