#!/usr/bin/env bash
# Unzips each AAR of target/aars: classes.jar into target/classes (with META-INF/*.kotlin_module, which kotlinc needs to see top-level functions) (the test monitor's into target/test-aar-classes),
# res/ into target/aar-res/NAME, rewritten for Debian's aapt, and the library's package into target/aar-packages.txt.
set -euo pipefail
target=$1
cd "$target"
rm -rf aar aar-res test-aar-classes aar-packages.txt
mkdir -p classes aar aar-res test-aar-classes
for f in aars/*.aar; do
  name=$(basename "$f" .aar)
  unzip -qo "$f" -d "aar/$name"
  out=classes
  [[ $name == androidx.test.monitor-* ]] && out=test-aar-classes
  if [[ -f aar/$name/classes.jar ]]; then unzip -qo "aar/$name/classes.jar" -d "$out" -x 'META-INF/*' || [[ $? == 11 ]]; fi
  # Kotlin finds a library's top-level functions through its META-INF/*.kotlin_module (names differ per AAR).
  if [[ -f aar/$name/classes.jar ]] && unzip -Z1 "aar/$name/classes.jar" | grep '^META-INF/.*\.kotlin_module$' >/dev/null; then
    unzip -qo "aar/$name/classes.jar" 'META-INF/*.kotlin_module' -d "$out"
  fi
  if [[ -d aar/$name/res ]] && [[ -n $(ls -A "aar/$name/res") ]] && [[ $out == classes ]]; then
    cp -r "aar/$name/res" "aar-res/$name"
    find "aar-res/$name" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#[[:space:]]android:lStar="[^"]*"##g' -e '/<attr name="android:lStar"\/>/d' {} +
  fi
  if [[ -s aar/$name/R.txt ]] && [[ $out == classes ]]; then
    grep -o 'package="[^"]*"' "aar/$name/AndroidManifest.xml" | head -1 | cut -d'"' -f2 >> aar-packages.txt
  fi
done
