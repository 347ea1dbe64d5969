#!/usr/bin/env python3
"""Keeps the pom's compiler <excludes> true. Finds the largest set of src/main/java files that compiles (fixed point: drop files with errors,
repeat), and writes the rest into pom.xml between the excludes markers, folding whole folders to dir/**.
Run from the project root after `mvn -q generate-sources` (needs target/classes support classes and
target/generated-sources/r).  --dry: print counts only.  --check FILE...: tell whether these files are in."""
import glob, os, re, subprocess, sys, tempfile
JAR = os.path.expanduser("~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar")
ROOT = "src/main/java/"
ROOTS = [ROOT, "stubs/billing/", "stubs/messaging/", "stubs/gps/", "stubs/signin/"]  # main source roots (pom: build-helper add-source)
# kept out whatever they do: decompiled R tables that clash with aapt's R, and the second copy of the search SDK (com.evridor.map.search)
FORCED = [r"com/evridor/(search|navigation)/ui/R\$", r"com/evridor/map/search/"]
def compile_errors(files, extra):
    with tempfile.TemporaryDirectory() as tmp:
        open(tmp + "/files", "w").write("\n".join(files + extra))
        cp = JAR + ":target/classes-support"
        r = subprocess.run(["javac", "-nowarn", "-Xmaxerrs", "1000000", "-encoding", "UTF-8", "-proc:none",
                            "-implicit:none", "-cp", cp, "-sourcepath", "", "-d", tmp + "/out", "@" + tmp + "/files"],
                           capture_output=True, text=True)
    bad = set()
    for line in r.stderr.splitlines():
        m = re.match(r"^(.*\.java):\d+: error:", line)
        if m: bad.add(os.path.normpath(m.group(1)))
    return bad, r.stderr
def main():
    args = sys.argv[1:]
    # the unpacked library classes (support, Play services) that the aapt step put in target/classes
    if not os.path.isdir("target/classes-support/android"):  # made once; several runs may share the tree
        subprocess.run("rm -rf target/cs.$$ && mkdir -p target/cs.$$/com && cd target/cs.$$ && "
                       "cp -r ../classes/android ../classes/androidx . 2>/dev/null; cp -r ../classes/com/google com/ 2>/dev/null; "
                       "cd .. && rm -rf classes-support && mv cs.$$ classes-support; true", shell=True)
    files = sorted(os.path.normpath(p) for r in ROOTS for p in glob.glob(r + "**/*.java", recursive=True))
    forced = {f for f in files if any(re.search(x, f) for x in FORCED)}
    extra = sorted(glob.glob("target/generated-sources/r/**/*.java", recursive=True))
    ok = set(files) - forced; rounds = 0
    while True:
        bad, err = compile_errors(sorted(ok), extra)
        rounds += 1
        bad_main = bad & ok
        if not bad_main:
            if bad: print("errors outside src/main/java:\n" + err[:3000]); sys.exit(1)
            break
        ok -= bad_main
        print(f"round {rounds}: {len(bad_main)} dropped, {len(ok)} left", file=sys.stderr)
    out = sorted(set(files) - ok)
    print(f"{len(ok)} of {len(files)} files compile; {len(out)} excluded")
    if args and args[0] == "--check":
        for f in args[1:]: print(("IN  " if os.path.normpath(f) in ok else "OUT ") + f)
        return
    if "--dry" in args: return
    # fold folders whose every file (recursively) is out
    def strip(f): return next(f[len(r):] for r in ROOTS if f.startswith(r))
    rel = [strip(f) for f in out]; inrel = {strip(f) for f in ok}
    dirs = {}
    def allout(d): return not any(x.startswith(d + "/") for x in inrel)
    pats = []; done = set()
    for f in rel:
        parts = f.split("/"); top = None
        for i in range(1, len(parts)):
            d = "/".join(parts[:i])
            if allout(d): top = d; break
        if top:
            if top not in done: done.add(top); pats.append(top + "/**")
        else: pats.append(f)
    pom = open("pom.xml").read()
    body = "".join(f"\n            <exclude>{p}</exclude>" for p in pats)
    pom = re.sub(r"(<!-- excludes:begin -->).*?(\n\s*<!-- excludes:end -->)", lambda m: m.group(1) + body + m.group(2), pom, flags=re.S)
    open("pom.xml", "w").write(pom)
    print(f"{len(pats)} exclude patterns written")
main()
