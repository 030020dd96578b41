#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

Unpacks every AAR that copy-dependencies put into target/aars, puts their classes into
target/classes, rewrites their resources into a form Debian's aapt 1 reads, then makes every
R class with one aapt call (again only when a resource changed), and writes Robolectric's test_config.properties.
"""
import glob, os, re, shutil, struct, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
AARS = os.path.join(TARGET, 'aars')
UNPACKED = os.path.join(TARGET, 'aar')
CLASSES = os.path.join(TARGET, 'classes')
GEN = os.path.join(TARGET, 'generated-sources', 'r')
ALL_R = os.path.join(TARGET, 'r-all')
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
APP_RES = os.path.join(ROOT, 'src', 'main', 'res')
APK = os.path.join(TARGET, 'resources.ap_')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PACKAGE = 'com.valtavik.ToofunSports'
HIGH_QUALIFIER = re.compile(r'-v(\d+)')
FIXED = '.fixed-2'


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    dest = os.path.join(UNPACKED, name)
    if not os.path.isdir(dest):
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
    done = os.path.join(CLASSES, '.unpacked-' + name)
    if os.path.exists(done):
        return dest
    jars = [os.path.join(dest, 'classes.jar')] + glob.glob(os.path.join(dest, 'libs', '*.jar'))
    for jar in jars:
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                for member in z.namelist():
                    if member.startswith('META-INF/') and not member.startswith('META-INF/services/'):
                        continue
                    data = z.read(member)
                    if member.endswith('.class') and b'android/support/' in data:
                        data = jetify(data)
                    path = os.path.join(CLASSES, member)
                    if member.endswith('/'):
                        os.makedirs(path, exist_ok=True)
                        continue
                    os.makedirs(os.path.dirname(path), exist_ok=True)
                    with open(path, 'wb') as f:
                        f.write(data)
    open(done, 'w').close()
    return dest


# Libraries built for the old support library (SmartRefreshLayout's kernel) get their class
# references moved to androidx, as Gradle's jetifier would.
SUPPORT_TO_ANDROIDX = [
    (b'android/support/annotation/', b'androidx/annotation/'),
    (b'android/support/design/widget/AppBarLayout', b'com/google/android/material/appbar/AppBarLayout'),
    (b'android/support/design/widget/CoordinatorLayout', b'androidx/coordinatorlayout/widget/CoordinatorLayout'),
    (b'android/support/v4/content/', b'androidx/core/content/'),
    (b'android/support/v4/view/ViewPager', b'androidx/viewpager/widget/ViewPager'),
    (b'android/support/v4/view/', b'androidx/core/view/'),
    (b'android/support/v4/widget/', b'androidx/core/widget/'),
    (b'android/support/v7/widget/RecyclerView', b'androidx/recyclerview/widget/RecyclerView'),
]
CP_SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4,
            18: 4, 19: 2, 20: 2}


def jetify(data):
    """Rewrites the class file's constant pool strings by SUPPORT_TO_ANDROIDX."""
    count = struct.unpack('>H', data[8:10])[0]
    out, pos, index = [data[:10]], 10, 1
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length]
            for old, new in SUPPORT_TO_ANDROIDX:
                text = text.replace(old, new)
            out.append(bytes([1]) + struct.pack('>H', len(text)) + text)
            pos += 3 + length
        else:
            size = CP_SIZES[tag]
            out.append(data[pos:pos + 1 + size])
            pos += 1 + size
            if tag in (5, 6):
                index += 1
        index += 1
    out.append(data[pos:])
    return b''.join(out)


def dedupe_styleable_attrs(text):
    def fix(match):
        seen, out = set(), []
        for line in match.group(0).split('\n'):
            m = re.search(r'<attr name="([^"]+)"', line)
            if m and '/>' in line:
                if m.group(1) in seen:
                    continue
                seen.add(m.group(1))
            out.append(line)
        return '\n'.join(out)
    return re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', fix, text, flags=re.S)


def fix_res(res):
    for folder in os.listdir(res):
        m = HIGH_QUALIFIER.search(folder)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, folder))
    for path in glob.glob(os.path.join(res, '*', '*.xml')):
        with open(path, encoding='utf-8') as f:
            text = f.read()
        new = text
        folder = os.path.basename(os.path.dirname(path))
        if folder.startswith('values'):
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<macro\b[^>]*>.*?</macro>', '', new, flags=re.S)
            new = re.sub(r'<macro\b[^>]*/>', '', new)
            # aapt 1's framework has no android:lStar: an own attribute of that R name stands in.
            new = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', new)
            new = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', new)
            new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
            new = dedupe_styleable_attrs(new)
        elif folder.startswith('layout'):
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(new)


def manifest_package(dest):
    path = os.path.join(dest, 'AndroidManifest.xml')
    if os.path.isfile(path):
        with open(path, encoding='utf-8') as f:
            m = re.search(r'package="([^"]+)"', f.read())
        if m:
            return m.group(1)
    return None


def main():
    os.makedirs(CLASSES, exist_ok=True)
    res_dirs, packages = [], []
    for aar in sorted(glob.glob(os.path.join(AARS, '*.aar'))):
        dest = unpack(aar)
        res = os.path.join(dest, 'res')
        if os.path.isdir(res) and os.listdir(res):
            if not os.path.exists(os.path.join(dest, FIXED)):
                shutil.rmtree(res)
                with zipfile.ZipFile(aar) as z:
                    z.extractall(dest, [m for m in z.namelist() if m.startswith('res/')])
                fix_res(res)
                open(os.path.join(dest, FIXED), 'w').close()
            res_dirs.append(res)
        pkg = manifest_package(dest)
        if pkg and pkg != PACKAGE and pkg not in packages:
            packages.append(pkg)
    os.makedirs(GEN, exist_ok=True)
    app_r = os.path.join(GEN, *PACKAGE.split('.'), 'R.java')
    if os.path.exists(APK) and os.path.exists(app_r) and newest_input() < os.path.getmtime(APK):
        write_test_config()
        return
    shutil.rmtree(ALL_R, ignore_errors=True)
    os.makedirs(ALL_R)
    cmd = ['aapt', 'package', '-f', '-m', '-J', ALL_R, '-M', MANIFEST, '-S', APP_RES]
    for res in res_dirs:
        cmd += ['-S', res]
    cmd += ['--auto-add-overlay', '--extra-packages', ':'.join(packages),
            '-I', FRAMEWORK, '-F', APK]
    result = subprocess.run(cmd)
    if result.returncode != 0:
        sys.exit(result.returncode)
    # The libraries' R classes change only with the resources: compile them here, once, and leave
    # only the app's R to Maven's compiler.
    own = os.path.join(ALL_R, *PACKAGE.split('.'), 'R.java')
    others = [p for p in glob.glob(os.path.join(ALL_R, '**', 'R.java'), recursive=True) if p != own]
    result = subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-d', CLASSES] + others)
    if result.returncode != 0:
        sys.exit(result.returncode)
    os.makedirs(os.path.dirname(app_r), exist_ok=True)
    shutil.copyfile(own, app_r)
    write_test_config()


def newest_input():
    paths = [MANIFEST, os.path.abspath(__file__)] + [os.path.join(d, f) for d, _, fs in os.walk(APP_RES) for f in fs + ['.']]
    paths += glob.glob(os.path.join(AARS, '*.aar'))
    return max(os.path.getmtime(p) for p in paths)


def write_test_config():
    config_dir = os.path.join(CLASSES, 'com', 'android', 'tools')
    os.makedirs(config_dir, exist_ok=True)
    with open(os.path.join(config_dir, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % APK)
        f.write('android_merged_manifest=%s\n' % MANIFEST)
        f.write('android_custom_package=%s\n' % PACKAGE)


if __name__ == '__main__':
    main()
