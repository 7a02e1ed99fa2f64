#!/usr/bin/env python3
"""Rewrites src/main/java/app/activity/hilt/HiltBaseActivity.java from the first commit's copy so
that it names only the activity classes (and ActivityInjectorLegacy) that the build compiles (per
pom.xml excludes and includes); run it from the root after an area brings its activities in."""
import re, subprocess, fnmatch, os
src = subprocess.run(["git", "show", "88785ca:src/main/java/app/activity/hilt/HiltBaseActivity.java"],
                     capture_output=True, text=True, check=True).stdout
pom = open("pom.xml").read()
block = pom[pom.index("<excludes>"):pom.index("</excludes>")]
pats = re.findall(r"<exclude>([^<]+)</exclude>", block)
def glob_re(p):
    r = ""
    i = 0
    while i < len(p):
        if p[i:i+3] == "**/": r += "(?:.*/)?"; i += 3
        elif p[i:i+2] == "**": r += ".*"; i += 2
        elif p[i] == "*": r += "[^/]*"; i += 1
        else: r += re.escape(p[i]); i += 1
    return re.compile(r + "$")
res = [glob_re(p) for p in pats]
incs = [glob_re(p) for blk in re.findall(r"<resource>(?:(?!</resource>).)*?src/main/java</directory>\s*<includes>(.*?)</includes>", pom, re.S)
        for p in re.findall(r"<include>([^<]+)</include>", blk)]
def compiled(fqcn):
    base = "src/main/java/" + fqcn.replace(".", "/")
    for ext in (".kt", ".java"):
        f = base + ext
        rel = f[len("src/main/java/"):]
        if os.path.exists(f):
            return not any(r.match(rel) for r in res) or any(r.match(rel) for r in incs)
    # Kotlin class whose file name differs: search its package dir
    return False
imports = dict((m.group(2), m.group(1) + m.group(2)) for m in re.finditer(r"^import ([\w.]+\.)(\w+);", src, re.M))
legacy_ok = compiled("app.search.ui.ActivityInjectorLegacy")
out = []
missing = set()
for line in src.split("\n"):
    m = re.match(r"(\s*)addInjectionListener\(new (ActivityInjector(?:Legacy)?)\(\((\w+)\) this, (\d+)\)\);", line)
    if m:
        ind, inj, cls, n = m.groups()
        ok = compiled(imports[cls])
        if not ok: missing.add(cls)
        if inj == "ActivityInjectorLegacy" and not legacy_ok:
            inj = "ActivityInjector"
        line = f"{ind}addInjectionListener(new {inj}({'(' + cls + ') ' if ok else ''}this, {n}));"
    out.append(line)
if not legacy_ok: missing.add("ActivityInjectorLegacy")
text = "\n".join(out)
text = "\n".join(l for l in text.split("\n")
                 if not (re.match(r"import [\w.]+\.(\w+);", l) and re.match(r"import [\w.]+\.(\w+);", l).group(1) in missing))
open("src/main/java/app/activity/hilt/HiltBaseActivity.java", "w").write(text)
print("not yet compiled:", sorted(missing))
