#!/bin/bash
# generate-sources: unpack target/aar/*.aar, AAR classes -> target/classes, aapt -> target/app.ap_ + R.java
set -euo pipefail
gen=target/generated-sources/aapt
rm -rf $gen target/aar-x; mkdir -p $gen target/aar-x target/classes
res=(); libs=(); assets=()
for aar in target/aar/*.aar; do
  d=target/aar-x/$(basename $aar .aar)
  unzip -qo $aar -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d target/classes
  for j in $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d target/classes; done
  if [ -d $d/res ]; then  # make AAR res digestible for old aapt + API-29 framework-res
    find $d/res -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find $d/res -name '*.xml' -exec sed -i -E -e '/<attr name="android:lStar"/d' -e 's# android:lStar="[^"]*"##g' {} +
    find $d/res -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S $d/res)
  fi
  [ -s $d/R.txt ] && libs+=($d)
done
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $gen --output-text-symbols target -F target/app.ap_
# libraries' styleables that declared android:lStar get it back (0x01010647, sorted in, indices shifted)
cp target/R.txt target/R-libs.txt
for s in $(cat target/aar-x/*/R.txt | sed -n 's/^int styleable \(.*\)_android_lStar .*/\1/p' | sort -u); do
  awk -v s=$s -v id=0x01010647 '
    $1 == "int[]" { in_s = 0 }
    $1 == "int[]" && $3 == s { in_s = 1; v = $0; sub(/^[^{]*\{ */, "", v); sub(/ *\}.*$/, "", v)
      n = split(v, a, /, */); p = 0; o = ""
      for (i = 1; i <= n; i++) if ((a[i] "") < id) p = i
      for (i = 1; i <= n; i++) { o = o (i > 1 ? ", " : "") a[i]; if (i == p) o = o ", " id }
      if (p == 0) o = id (n ? ", " o : "")
      print "int[] styleable " s " { " o " }"; print "int styleable " s "_android_lStar " p; next }
    in_s && $1 == "int" && $4 >= p { $4++ }
    { print }' target/R-libs.txt > target/R.tmp && mv target/R.tmp target/R-libs.txt
done
# one R.java per AAR package: the symbols of its R.txt with the ids aapt assigned
for d in "${libs[@]}"; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -n1)
  mkdir -p $gen/${pkg//.//}
  awk -v pkg=$pkg 'NR == FNR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2 " " $3] = v; next }
    ($2 " " $3) in val && !seen[$2 " " $3]++ { b[$2] = b[$2] "    public static final " $1 " " $3 " = " val[$2 " " $3] ";\n" }
    END { print "package " pkg ";\npublic final class R {"
      for (t in b) printf "  public static final class %s {\n%s  }\n", t, b[t]; print "}" }' target/R-libs.txt $d/R.txt > $gen/${pkg//.//}/R.java
done
