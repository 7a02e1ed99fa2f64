#!/usr/bin/env python3
"""Android resources for the Maven build (run by exec-maven-plugin at generate-sources).

For each AAR in target/aars: its classes.jar (and libs/*.jar) are unpacked into
target/classes, so that they are on the compile and test class path; its res/ is copied
into target/aar-res/<name>, rewritten where Debian's aapt (Android 10) can't read it.
Then aapt compiles src/main/res with all of them into target/resources.ap_ and writes
R.java for the app and for every library package into target/generated-sources/r.
Robolectric finds the apk through com/android/tools/test_config.properties."""
import os, re, shutil, subprocess, sys, zipfile

target, framework = sys.argv[1], sys.argv[2]
base = os.path.dirname(target)
APP = "com.quaranix.messenger.android"
EXTRA = ["app"]  # other R packages that the app's code imports
MAX_API = 29      # what framework-res.apk of Debian's aapt knows

aars = os.path.join(target, "aars")
classes = os.path.join(target, "classes")
aar_res = os.path.join(target, "aar-res")
gen = os.path.join(target, "generated-sources", "r")
stamp = os.path.join(target, "aar-res.stamp")
os.makedirs(classes, exist_ok=True)

names = sorted(f for f in os.listdir(aars) if f.endswith(".aar")) if os.path.isdir(aars) else []
framework_attrs = None
newer_attrs = set()

def known_framework_attrs():
    global framework_attrs
    if framework_attrs is None:
        out = subprocess.run(["aapt", "dump", "resources", framework], capture_output=True, text=True).stdout
        framework_attrs = set(re.findall(r"spec resource 0x0101\w+ android:attr/(\w+)", out))
    return framework_attrs

def version_of(qualifiers):
    m = re.search(r"-v(\d+)", qualifiers)
    return int(m.group(1)) if m else 0

def fix_values(text, macros):
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r"<macro\s+name=\"[^\"]*\"[^>]*>.*?</macro>", "", text, flags=re.S)
    text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    known = known_framework_attrs()
    # items and attrs that name framework attributes newer than framework-res
    text = re.sub(r"<item\s+name=\"android:(\w+)\"[^>]*?(/>|>.*?</item>)",
                  lambda m: m.group(0) if m.group(1) in known else "", text, flags=re.S)
    # in a declare-styleable they become app attributes named android_X, so that the
    # library's R.styleable.X_android_Y index still exists
    def newer_attr(m):
        if m.group(1) in known:
            return m.group(0)
        if m.group(1) in newer_attrs:
            return '<attr name="android_%s"/>' % m.group(1)
        newer_attrs.add(m.group(1))
        return '<attr name="android_%s" format="reference|color|float|dimension|integer|boolean|string"/>' % m.group(1)
    text = re.sub(r"<attr\s+name=\"android:(\w+)\"[^>]*?(/>|>.*?</attr>)", newer_attr, text, flags=re.S)
    text = re.sub(r"<attr\s+format=\"[^\"]*\"\s+name=\"(android:\w+)\"", r'<attr name="\1"', text)
    text = re.sub(r"<dimen\s+name=\"([\w.]+)\">([\d.]+%)</dimen>", r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    # an attribute named twice in one declare-styleable
    def dedupe(m):
        seen = set()
        def one(a):
            if a.group(1) in seen:
                return ""
            seen.add(a.group(1))
            return a.group(0)
        return re.sub(r"<attr\s+name=\"([\w:]+)\"[^>]*?(/>|>.*?</attr>)", one, m.group(0), flags=re.S)
    return re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, text, flags=re.S)

def fix_xml(text, macros):
    text = re.sub(r"\"@id/", '"@+id/', text)  # aapt 1 wants an id declared before it is named
    text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    known = known_framework_attrs()
    return re.sub(r"\sandroid:(\w+)=\"[^\"]*\"", lambda m: m.group(0) if m.group(1) in known else "", text)

def unpack(name):
    packages = []
    with zipfile.ZipFile(os.path.join(aars, name)) as z:
        for entry in z.namelist():
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                with z.open(entry) as jar, zipfile.ZipFile(jar) as j:
                    for member in j.namelist():
                        # .kotlin_module files let Kotlin find the libraries' top-level functions
                        if (member.endswith(".class") and not member.startswith("META-INF/")) or \
                                member.endswith(".kotlin_module"):
                            j.extract(member, classes)
        manifest = z.read("AndroidManifest.xml").decode("utf-8", "replace")
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res = [e for e in z.namelist() if e.startswith("res/") and not e.endswith("/")]
        if not res:
            return package, None
        out = os.path.join(aar_res, name[:-4], "res")
        macros = {}
        for e in res:
            if e.startswith("res/values"):
                for k, v in re.findall(r"<macro\s+name=\"([^\"]+)\"[^>]*>(.*?)</macro>", z.read(e).decode("utf-8")):
                    macros[k] = v.strip()
        for e in res:
            folder = e.split("/")[1]
            if version_of(folder) > MAX_API:
                continue
            data = z.read(e)
            if e.endswith(".xml"):
                text = data.decode("utf-8")
                text = fix_values(text, macros) if folder.startswith("values") else fix_xml(text, macros)
                data = text.encode("utf-8")
            dest = os.path.join(out, *e.split("/")[1:])
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            with open(dest, "wb") as f:
                f.write(data)
        return package, out

def drop_duplicate_attrs(dirs):
    """An attribute declared with a format in two libraries: aapt refuses the second."""
    seen = {}
    formats = {}
    for d in dirs:
        for root, _, files in os.walk(d):
            if not os.path.basename(root).startswith("values"):
                continue
            for f in files:
                p = os.path.join(root, f)
                text = open(p, encoding="utf-8").read()
                def keep(m):
                    name = m.group(1)
                    if name in seen and seen[name] != p:
                        return '<attr name="%s"/>' % name if m.group(0).startswith("<attr") else ""
                    seen.setdefault(name, p)
                    return m.group(0)
                new = re.sub(r"<attr\s+name=\"(\w+)\"\s+format=\"[^\"]*\"\s*/>", keep, text)
                # compiled AARs write the format first: only a different format is refused
                def keep_format(m):
                    fmt, name = m.group(1), m.group(2)
                    known = formats.setdefault(name, fmt)
                    return m.group(0) if known == fmt else '<attr name="%s"/>' % name
                new = re.sub(r"<attr\s+format=\"([^\"]*)\"\s+name=\"(\w+)\"\s*/>", keep_format, new)
                if new != text:
                    open(p, "w", encoding="utf-8").write(new)

key = "with kotlin_module, attrs in either order\n" + "\n".join(names)
if not (os.path.exists(stamp) and open(stamp).read() == key):
    shutil.rmtree(aar_res, ignore_errors=True)
    libs = []
    for n in names:
        package, res = unpack(n)
        libs.append(package + "\t" + (res or ""))
    drop_duplicate_attrs([l.split("\t")[1] for l in libs if l.split("\t")[1]])
    open(os.path.join(target, "aar-packages.txt"), "w").write("\n".join(libs))
    open(stamp, "w").write(key)

libs = [l.split("\t") for l in open(os.path.join(target, "aar-packages.txt")).read().splitlines()] if names else []
packages = sorted({p for p, _ in libs if p != APP} | set(EXTRA))
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
apk = os.path.join(target, "resources.ap_")
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "--min-sdk-version", "21",
       "-M", os.path.join(base, "src", "main", "AndroidManifest.xml"),
       "-S", os.path.join(base, "src", "main", "res")]
for _, res in libs:
    if res:
        cmd += ["-S", res]
cmd += ["-I", framework, "--extra-packages", ":".join(packages), "-J", gen, "-F", apk]
if os.path.isdir(os.path.join(base, "src", "main", "assets")):
    cmd += ["-A", os.path.join(base, "src", "main", "assets")]
r = subprocess.run(cmd, capture_output=True, text=True)
if r.returncode != 0:
    sys.stderr.write(r.stdout + r.stderr)
    sys.exit(r.returncode)

config = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write("android_resource_apk=%s\n" % apk)
    f.write("android_merged_manifest=%s\n" % os.path.join(base, "src", "main", "AndroidManifest.xml"))
    f.write("android_custom_package=%s\n" % APP)
