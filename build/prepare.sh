#!/usr/bin/env bash
# Generate-sources step of the Maven build (pom.xml runs it from the project root):
# 1. unpacks each AAR that target/aars holds, puts its classes into target/classes and makes
#    its resources readable for Debian's aapt (v1, API 29);
# 2. runs aapt once for the app and every AAR with resources: R classes into
#    target/generated-sources/r, the resource table into target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target

mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r"
res=() pkgs=()
for a in "$t"/aars/*.aar; do
    d="$t/aar/$(basename "$a" .aar)"
    if [ ! -d "$d" ]; then
        mkdir -p "$d" && unzip -qo "$a" -d "$d"
        [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes" -x 'META-INF/*' 2>/dev/null || true
        for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$t/classes" -x 'META-INF/*' 2>/dev/null || true; done
        if [ -d "$d/res" ]; then
            find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
                -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
                -e 's|<attr name="android:lStar"\s*/>|<attr name="android_lStar" format="float"/>|g' \
                -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' \
                -e 's|<dimen name="([^"]*)">([0-9.]+%)</dimen>|<item name="\1" type="dimen" format="fraction">\2</item>|g' {} +
            # API 29's framework has none of the resources that the -v31 and later folders name.
            find "$d/res" -maxdepth 1 -type d -regex '.*-v3[1-9].*' -exec rm -rf {} +
            find "$d/res" -name '*.xml' -exec sed -i -E 's/android:lStar="[^"]*"//g' {} +
            python3 - "$d/res" <<'PY'
# aapt v1 knows no <macro>: each @macro/name reference takes the macro's value instead. It also
# refuses an attribute named twice in one styleable, and an @id that a layout declares later.
import pathlib, re, sys
files = list(pathlib.Path(sys.argv[1]).rglob('*.xml'))
macros = {}
for f in files:
    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read_text()))
for f in files:
    text = f.read_text()
    new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    new = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], new)
    new = re.sub(r'<declare-styleable.*?</declare-styleable>', lambda m: re.sub(
        r'(<attr name="([^"]+)"[^>]*/>)', lambda a, seen=set(): '' if a.group(2) in seen or seen.add(a.group(2)) else a.group(1),
        m.group(0)), new, flags=re.S)
    if f.parent.name.startswith('layout'):
        new = new.replace('"@id/', '"@+id/')
    if new != text:
        f.write_text(new)
PY
        fi
    fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done

extra=$(IFS=:; echo "${pkgs[*]}")
mkdir -p src/main/res
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
