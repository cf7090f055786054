# Unpacks the androidx AARs in build/aars.txt (group:artifacts:version) into target/classes and makes R with aapt.
set -euo pipefail
t=target; mkdir -p $t/aar $t/gen $t/classes
{ echo "<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><build><plugins><plugin><artifactId>maven-dependency-plugin</artifactId><version>3.8.1</version><configuration><outputDirectory>$PWD/$t/aar</outputDirectory><artifactItems>"
  while IFS=: read -r g as v; do for a in $as; do
    echo "<artifactItem><groupId>androidx.$g</groupId><artifactId>$a</artifactId><version>$v</version><type>aar</type></artifactItem>"; done; done < build/aars.txt
  echo "</artifactItems></configuration></plugin></plugins></build></project>"; } > $t/aars.xml
mvn -q -f $t/aars.xml -Dmaven.repo.local="$1" dependency:copy
res=(); pk=()
for f in $t/aar/*.aar; do
  d=${f%.aar}; unzip -qo $f -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || unzip -qo $j -d $t/classes; done
  [ ! -d $d/res ] || { res+=(-S $d/res); find $d/res -name values.xml -exec sed -i 's/<id name=/<item type="id" name=/; s/"android:lStar"/"android_lStar" format="float"/' {} +; }
  pk+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
done
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/gen --auto-add-overlay --extra-packages "$(IFS=:; echo "${pk[*]}")" -F $t/resources.ap_
javac -nowarn -d $t/classes $(find $t/gen -name '*.java')
