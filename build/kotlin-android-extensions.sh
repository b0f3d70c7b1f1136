#!/usr/bin/env bash
# Compiles the Kotlin files that use kotlinx.android.synthetic (view properties from the layouts) with the
# Kotlin 1.7.21 compiler and its kotlin-android-extensions plugin (the plugin does not load into newer
# compilers). maven-dependency-plugin copies the compiler to target/kt17 and writes the compile class path
# (compile scope, without kotlin-stdlib, whose newer metadata 1.7.21 cannot read) to target/kt17.cp. The Java sources are
# read from the source roots; the classes go to target/classes, ahead of the other Kotlin files and javac.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
cp="$T/kt17/kotlin-stdlib-1.7.21.jar"
for j in $(tr ':' ' ' < $T/kt17.cp); do
  case "$j" in
    *.aar) # the AAR's classes, unpacked by build/aapt.sh to target/aars-x/<groupId>.<artifactId>
      a=$(basename "$(dirname "$(dirname "$j")")"); g=$(dirname "$(dirname "$(dirname "$j")")")
      g=${g#*/repository/}; cp="$cp:$T/aars-x/${g//\//.}.$a/classes.jar" ;;
    *) cp="$cp:$j" ;;
  esac
done
java -cp "$T/kt17/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 \
  -Xskip-metadata-version-check -nowarn -module-name app-synthetic -Xnullability-annotations=@android.annotation:warn \
  -Xjava-source-roots=src/main/java,stubs,$T/generated-sources/r -cp "$cp" \
  -Xplugin=$T/kt17/kotlin-android-extensions-1.7.21.jar \
  -P plugin:org.jetbrains.kotlin.android:package=com.obrinor.renrevan \
  -P "plugin:org.jetbrains.kotlin.android:variant=main;src/main/res" \
  -d $T/classes "$@"
