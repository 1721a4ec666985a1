#!/usr/bin/env bash
# Prepares what Maven cannot do itself for an Android app; run before `mvn test`.
#  1. AARs: every AAR in pom.xml's dependency graph gets its classes.jar installed into the local
#     repository as that artifact's .jar, and <type>aar</type> is dropped from the POMs in the graph,
#     so Maven resolves Android libraries like plain jars (transitively, with normal mediation).
#  2. Resources: aapt links src/main/res plus every AAR's res/ into build/resources.ap_, with app ids
#     pinned by a public.xml derived from the committed R.java, and writes R.java for each library
#     package to build/r.
#  3. Writes build/test-config/com/android/tools/test_config.properties for Robolectric.
#  4. Makes the backend replacement's TLS key and certificate for localhost, build/backend-tls.p12.
set -euo pipefail
cd "$(dirname "$0")"
ROOT=$PWD
GEN=$ROOT/build
# the local repository (set MAVEN_REPO to use another one; pass the same -Dmaven.repo.local to mvn)
REPO=${MAVEN_REPO:-$HOME/.m2/repository}
DEP=org.apache.maven.plugins:maven-dependency-plugin:3.8.1
MVN="mvn -B -q -Dmaven.repo.local=$REPO"
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$GEN/aar"

pom_of() { local g=$1 a=$2 v=$3; echo "$REPO/${g//.//}/$a/$v/$a-$v.pom"; }

# --- 1. AARs -----------------------------------------------------------------------------
# Drop <type>aar</type> from every cached POM (the edge then names the .jar installed below).
# Collection can fail on Gradle's strict ranges until the newly fetched POMs are rewritten too,
# so a failed tree is retried after another sweep.
aar_poms() { grep -rl --include='*.pom' '<type>aar</type>' "$REPO" 2>/dev/null || true; }
sweep() { aar_poms | xargs -r sed -i 's#<type>aar</type>##g'; }
for round in 1 2 3 4 5 6 7 8; do
  sweep
  # dependency:tree (3.x) only collects POMs, so it works before the jars exist
  if ! $MVN $DEP:tree -DoutputFile="$GEN/aar/tree.txt" > "$GEN/aar/tree.log" 2>&1; then
    if [ -z "$(aar_poms)" ] && [ "$round" -gt 1 ]; then
      cat "$GEN/aar/tree.log"; exit 1
    fi
    continue
  fi
  grep -oE '[A-Za-z0-9_.-]+:[A-Za-z0-9_.-]+:(jar|aar):[^: ]+:[a-z]+' "$GEN/aar/tree.txt" \
    | sort -u > "$GEN/aar/nodes.txt"
  todo=(); missing=0
  while IFS=: read -r g a t v s; do
    pom=$(pom_of "$g" "$a" "$v")
    [ -f "$pom" ] || { echo "prebuild: no POM for $g:$a:$v (not served? pin another version)"; missing=1; continue; }
    # (the .aar is checked too: a jar installed from a missing .aar is an empty stub)
    if grep -q '<packaging>aar</packaging>' "$pom" && { [ ! -f "${pom%.pom}.jar" ] || [ ! -f "${pom%.pom}.aar" ]; }; then
      # one version per groupId:artifactId per round: Maven keeps only the last of duplicate
      # declarations in the fetch POM (a graph can hold g:a as jar and as aar until all POMs are swept)
      case " ${todo[*]-} " in *" $g:$a:"*) continue;; esac
      todo+=("$g:$a:$v")
    fi
  done < "$GEN/aar/nodes.txt"
  [ $missing = 0 ] || exit 1
  [ ${#todo[@]} -eq 0 ] && break
  echo "prebuild: converting ${#todo[@]} AARs"
  # fetch the .aar files (no transitives) and install their classes.jar as the .jar, in one mvn run each
  f=$GEN/aar/fetch; rm -rf "$f"; mkdir -p "$f"
  {
    echo '<project><modelVersion>4.0.0</modelVersion><groupId>local</groupId><artifactId>aar-fetch</artifactId><version>1</version><packaging>pom</packaging><dependencies>'
    for c in "${todo[@]}"; do IFS=: read -r g a v <<<"$c"
      echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>aar</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done
    echo '</dependencies></project>'
  } > "$f/pom.xml"
  $MVN -f "$f/pom.xml" $DEP:resolve
  {
    echo '<project><modelVersion>4.0.0</modelVersion><groupId>local</groupId><artifactId>aar-install</artifactId><version>1</version><packaging>pom</packaging><build><plugins><plugin><groupId>org.apache.maven.plugins</groupId><artifactId>maven-install-plugin</artifactId><version>3.1.2</version><executions>'
    i=0
    for c in "${todo[@]}"; do IFS=: read -r g a v <<<"$c"; i=$((i+1))
      pom=$(pom_of "$g" "$a" "$v"); d=$f/x$i; mkdir -p "$d"
      # an AAR without classes.jar (e.g. dagger-lint-aar) gets an empty jar
      unzip -qo "${pom%.pom}.aar" classes.jar -d "$d" 2>/dev/null || { mkdir -p "$d/e"; jar cf "$d/classes.jar" -C "$d/e" .; }
      # jars bundled in the AAR (libs/*.jar, e.g. emoji2's repackaged flatbuffers) join classes.jar
      if unzip -qo "${pom%.pom}.aar" 'libs/*.jar' -d "$d" 2>/dev/null; then
        mkdir -p "$d/m"; (cd "$d/m" && unzip -qo ../classes.jar && for j in ../libs/*.jar; do unzip -qo "$j"; done)
        jar cf "$d/classes.jar" -C "$d/m" .
      fi
      echo "<execution><id>i$i</id><phase>validate</phase><goals><goal>install-file</goal></goals><configuration><file>$d/classes.jar</file><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><packaging>jar</packaging><generatePom>false</generatePom></configuration></execution>"
    done
    echo '</executions></plugin></plugins></build></project>'
  } > "$f/install.xml"
  $MVN -f "$f/install.xml" validate
done
[ -s "$GEN/aar/nodes.txt" ] || { cat "$GEN/aar/tree.log"; exit 1; }

# unpack res/, R.txt and AndroidManifest.xml of every AAR in the final graph
rm -rf "$GEN/aar/lib"; mkdir -p "$GEN/aar/lib"
: > "$GEN/aar/libs.txt"
while IFS=: read -r g a t v s; do
  pom=$(pom_of "$g" "$a" "$v")
  grep -q '<packaging>aar</packaging>' "$pom" || continue
  d=$GEN/aar/lib/$g~$a
  unzip -qo "${pom%.pom}.aar" 'res/*' R.txt AndroidManifest.xml -d "$d" 2>/dev/null || true
  echo "$g:$a:$v:$s" >> "$GEN/aar/libs.txt"
done < "$GEN/aar/nodes.txt"

# --- 2. resources ------------------------------------------------------------------------
# aapt is Android 10's: it links against framework-res of API 29, so library res dirs qualified
# for API 30+ (e.g. values-v31 of core-splashscreen) are left out.
# the app's res plus a public.xml derived from the committed R.java, so that aapt gives every
# committed id its value
R_PKG=com.vellebex.installer
rm -rf "$GEN/res-app"; cp -r "$ROOT/src/main/res" "$GEN/res-app"
awk 'BEGIN { print "<resources>" }
  /static final class [a-z]+/ { match($0, /class [a-z]+/); c = substr($0, RSTART + 6, RLENGTH - 6) }
  match($0, /int [A-Za-z0-9_]+ = [0-9]+/) { split(substr($0, RSTART + 4, RLENGTH - 4), a, " = "); n = a[1]
    if (c == "style") gsub(/_/, ".", n)
    if (n == "com_google_firebase_crashlytics_mapping_file_id") n = "com.google.firebase.crashlytics.mapping_file_id"
    printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", c, n, a[2] }
  END { print "</resources>" }' "$ROOT/src/main/java/${R_PKG//.//}/R.java" > "$GEN/res-app/values/public.xml"
sargs=(-S "$GEN/res-app"); pkgs=()
for d in "$GEN"/aar/lib/*; do
  [ -d "$d/res" ] || continue
  for q in "$d"/res/*-v3[0-9]* "$d"/res/*-v[4-9][0-9]*; do [ -e "$q" ] && rm -rf "$q"; done
  # aapt (v1) knows no <id name=".."/> element: write it as <item type="id" .../>
  { grep -rl '<id ' "$d"/res/values* 2>/dev/null || true; } | xargs -r sed -i -E 's#<id (name="[^"]*")[^/]*/>#<item type="id" \1/>#g'
  # android:lStar (API 31) is unknown to API 29's framework-res: drop it from androidx.core's
  # ColorStateListItem styleable (R.styleable.ColorStateListItem_android_lStar is then missing)
  { grep -rl 'android:lStar' "$d"/res/values* 2>/dev/null || true; } | xargs -r sed -i '/<attr name="android:lStar"/d'
  sargs+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
app_pkg=$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | head -1 | cut -d'"' -f2)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$R_PKG" | paste -sd: -)
rm -rf "$GEN/r" "$GEN/r-app"; mkdir -p "$GEN/r" "$GEN/r-app"
# "merged" manifest (Robolectric reads the one compiled into the resource apk): the app's plus the
# libraries' <application> components -- <activity> (ui-test-manifest's ComponentActivity for
# createComposeRule(), androidx.test's), <provider> (FirebaseInitProvider, androidx.startup), <service>,
# <receiver> and application <meta-data>. Components of the same android:name are merged into one
# (Firebase's ComponentDiscoveryService carries every library's registrar as <meta-data>);
# ${applicationId} becomes the app package; tools:* attributes are dropped.
app_pkg_m=$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | head -1 | cut -d'"' -f2)
# MANIFEST_SKIP=regex leaves out library components whose android:name matches (experiments)
comps=$(APP_PKG=$app_pkg_m perl -0777 -e '
  my (@order, %el, %inner);
  for my $f (@ARGV) {
    local $/; open my $h, "<", $f or next; my $x = <$h>; close $h;
    $x =~ s/<!--.*?-->//sg;
    my ($app) = $x =~ /<application\b[^>]*?>(.*?)<\/application>/s or next;
    while ($app =~ /(<(activity-alias|activity|provider|service|receiver)\b([^>]*?)(?:\/>|>(.*?)<\/\2>)|<meta-data\b[^>]*\/>)/sg) {
      my ($all, $tag, $attrs, $body) = ($1, $2, $3, $4);
      if (!defined $tag) { my ($n) = $all =~ /android:name="([^"]*)"/; my $k = "meta:$n";
        next if exists $el{$k}; push @order, $k; $el{$k} = $all; next; }
      my ($n) = $attrs =~ /android:name="([^"]*)"/; my $k = "$tag:$n";
      next if $ENV{MANIFEST_SKIP} && $n =~ /$ENV{MANIFEST_SKIP}/;
      if (!exists $el{$k}) { push @order, $k; $el{$k} = [$tag, $attrs]; $inner{$k} = []; }
      for my $c (($body // "") =~ /(<[a-z-]+\b[^>]*\/>|<(intent-filter)\b.*?<\/intent-filter>)/sg) {
        next unless defined $c && $c =~ /^</;
        push @{$inner{$k}}, $c unless grep { $_ eq $c } @{$inner{$k}};
      }
    }
  }
  for my $k (@order) {
    my $e = $el{$k}; my $out;
    if (!ref $e) { $out = $e }
    else { my ($tag, $attrs) = @$e; my @in = @{$inner{$k}};
      $out = @in ? "<$tag$attrs>\n        " . join("\n        ", @in) . "\n    </$tag>" : "<$tag$attrs/>"; }
    $out =~ s/\s+tools:[A-Za-z]+="[^"]*"//g; $out =~ s/\$\{applicationId\}/$ENV{APP_PKG}/g;
    print "    $out\n";
  }' "$GEN"/aar/lib/*/AndroidManifest.xml)
# the libraries' <uses-permission> (INTERNET, ACCESS_NETWORK_STATE, ...), once each, before <application>
perms=$(cat "$GEN"/aar/lib/*/AndroidManifest.xml | perl -0777 -ne 's/<!--.*?-->//sg; print "$1\n" while /<uses-permission\b[^>]*?android:name="([^"]*)"/g' \
  | sort -u | grep -vxF -f <(grep -o '<uses-permission[^>]*android:name="[^"]*"' src/main/AndroidManifest.xml | sed 's/.*name="//;s/"$//') \
  | sed "s#\\\${applicationId}#$app_pkg_m#" | sed 's#.*#    <uses-permission android:name="&" />#' || true)
COMPS=$comps PERMS=$perms awk '/<application/ && !p {print ENVIRON["PERMS"]; p=1} /<\/application>/{print ENVIRON["COMPS"]} {print}' src/main/AndroidManifest.xml > "$GEN/AndroidManifest.xml"

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$GEN/AndroidManifest.xml" -I "$FRAMEWORK_RES" "${sargs[@]}" \
  --custom-package "$R_PKG" --extra-packages "$extra" -J "$GEN/r" -F "$GEN/resources.ap_"
# the app's own R.java is committed (fixed ids): aapt's copy is set aside and every committed id must
# be the one aapt gave (public.xml pins them)
mv "$GEN/r/${R_PKG//.//}/R.java" "$GEN/r-app/R.java"
ids() { python3 -c 'import re, sys
c = ""
for l in open(sys.argv[1]):
    m = re.search(r"static final class (\w+)", l); c = m.group(1) if m else c
    m = re.search(r"int (\w+) *= *(0x[0-9a-fA-F]+|[0-9]+);", l)
    if m: print("%s.%s=%d" % (c, m.group(1), int(m.group(2), 0)))' "$1" | sort; }
bad=$(comm -23 <(ids "src/main/java/${R_PKG//.//}/R.java") <(ids "$GEN/r-app/R.java"))
[ -z "$bad" ] || { echo "prebuild: ids of the committed R.java that aapt did not give (public.xml?):"; echo "$bad"; exit 1; }

# --- 3. Robolectric test config ----------------------------------------------------------
mkdir -p "$GEN/test-config/com/android/tools" "$GEN/assets"
cat > "$GEN/test-config/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$GEN/AndroidManifest.xml
android_merged_assets=$GEN/assets
android_resource_apk=$GEN/resources.ap_
android_custom_package=$R_PKG
EOF

# --- 4. The backend replacement's TLS key (the tests' JVM trusts its certificate: pom.xml) --------
[ -f "$GEN/backend-tls.p12" ] || keytool -genkeypair -alias backend -keyalg EC -groupname secp256r1 \
  -dname CN=localhost -ext SAN=dns:localhost -validity 3650 -storetype PKCS12 \
  -keystore "$GEN/backend-tls.p12" -storepass backend-tls -noprompt 2>/dev/null
echo "prebuild: ok (${#pkgs[@]} library R packages)"
