#!/bin/sh
# Run by the pom (local repository, artifacts): unpacks the AARs; aapt makes R and target/res.apk
set -e
res=; pkgs=
mkdir -p target/classes target/gen
for f in $(echo "$@" | tr -d '[],' | tr ' ' '\n' | awk -F: '$3 == "aar" {gsub(/\./, "/", $1); print $1"/"$2"/"$4"/"$2"-"$4".aar"}'); do
  d=$PWD/target/aar/${f##*/}
  mkdir -p $d
  (cd $d && jar xf "$1/$f")
  (cd target/classes && jar xf $d/classes.jar)
  [ -d $d/res ] && grep -rl '<id ' $d/res | xargs -r sed -i 's/<id /<item type="id" /' && res="$res -S $d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m -J target/gen -F target/res.apk -M src/main/AndroidManifest.xml --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res --extra-packages ${pkgs#:}
