# Copies src/main/java (and stubs/java) into TARGET/stage/java, less the files listed in build/excluded.txt
# (one path a line, relative to src/main/java; lines starting with # are comments).
set -e
T=${1:-target}
rm -rf $T/stage && mkdir -p $T/stage && cp -r src/main/java $T/stage/java
[ -d stubs/java ] && cp -r stubs/java/. $T/stage/java/
grep -v '^#' build/excluded.txt | sed '/^$/d' | (cd $T/stage/java && xargs -r rm -f)
