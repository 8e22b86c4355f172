#!/bin/sh -e
# Builds target/app.apk; its checks are the tests.
r=src/main/java/com/elrivan/conductor/R.java
mvn -q dependency:copy -Dartifact=org.robolectric:android-all:14-robolectric-10818077 -DoutputDirectory=target -Dmdep.stripVersion
mkdir -p target/res/values
# Each resource at its id in R.java
awk 'BEGIN { print "<resources>" } /class/ { t = $(NF - 1) }
/ int / { n = $4; if (t == "style") gsub("_", ".", n); print "<public type=\"" t "\" name=\"" n "\" id=\"" substr($6, 1, 10) "\" />" }
END { print "</resources>" }' $r > target/res/values/public.xml
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S target/res -I target/android-all.jar -F target/app.apk -J target
javac -d target/classes -cp target/android-all.jar $(find src/main/java -name '*.java')
# Test: aapt gave the ids of R.java.
ids() { sed -n 's/.*int \(\w*\) *= *\(\w*\);/\1=\2/p' $1 | sort; }
ids $r > target/ids
ids target/R.java | diff target/ids -
# Test: the app starts at MainActivity.
aapt dump badging target/app.apk | grep -q "launchable-activity: name='com.elrivan.conductor.MainActivity'"
