#!/usr/bin/env bash
# Run by Maven: puts each AAR's classes into target/classes, packages the app's and the AARs' res/
# into target/r.apk with aapt, and compiles the R classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/aar" "$T/gen"
mkdir -p "$T/aar" "$T/gen" "$T/classes"
res=()
pkgs=()
for aar in "$T"/dependency/*.aar; do
    dir="$T/aar/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d "$T/classes" -x 'META-INF/*'
    fi
    if [ -d "$dir/res" ]; then
        # aapt rejects <id name=...>: write those as <item type="id" name=...>
        { grep -rl '<id ' "$dir/res" || true; } | xargs -r sed -i -e 's/<id /<item type="id" /g' -e 's#</id>#</item>#g'
        res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
aapt p -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$T/gen" -F "$T/r.apk" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
javac --release 8 -nowarn -d "$T/classes" $(find "$T/gen" -name R.java)
