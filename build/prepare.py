#!/usr/bin/env python3
"""Build step run by Maven in generate-sources: puts every AAR's classes on the class path,
builds the resources with Debian's aapt and writes the R classes and Robolectric's test config."""
import os, re, shutil, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
target = os.path.abspath(sys.argv[2]) if len(sys.argv) > 2 else os.path.join(base, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'net.belsalio.xrcanteen'
OWN_PACKAGES = ['net.belsalio.common']


def read_list(name):
    path = os.path.join(target, name)
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p.endswith('.aar')]


def fix_res(res_dir):
    """aapt 1 rejects three things found in the AARs' res; rewrite them in the unzipped copy."""
    for root, _, files in os.walk(res_dir):
        for f in files:
            if not f.endswith('.xml'):
                continue
            path = os.path.join(root, f)
            text = open(path, encoding='utf-8').read()
            new = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
            new = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
            new = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            if os.path.basename(root).startswith('layout'):
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)


def unpack(aar, classes_dir, res_root, assets_dir):
    name = os.path.basename(aar)[:-4]
    stamp = os.path.join(target, 'aar', name + '.done')
    res_dir = os.path.join(res_root, name)
    with zipfile.ZipFile(aar) as z:
        manifest = z.read('AndroidManifest.xml').decode('utf-8')
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        if os.path.exists(stamp):
            return package, res_dir if os.path.isdir(res_dir) else None
        for entry in z.namelist():
            if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                jar = os.path.join(target, 'aar', name + '-' + entry.replace('/', '_'))
                os.makedirs(os.path.dirname(jar), exist_ok=True)
                with open(jar, 'wb') as out:
                    out.write(z.read(entry))
                with zipfile.ZipFile(jar) as cj:
                    for member in cj.namelist():
                        if not member.startswith('META-INF/') and not member.endswith('/'):
                            cj.extract(member, classes_dir)
            elif entry.startswith('res/') and not entry.endswith('/'):
                z.extract(entry, os.path.join(res_root, '.tmp'))
                dest = os.path.join(res_dir, entry[4:])
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                shutil.move(os.path.join(res_root, '.tmp', entry), dest)
            elif entry.startswith('assets/') and not entry.endswith('/'):
                z.extract(entry, os.path.join(target, 'aar-assets-tmp'))
    if os.path.isdir(res_dir):
        fix_res(res_dir)
    open(stamp, 'w').close()
    return package, res_dir if os.path.isdir(res_dir) else None


def main():
    classes = os.path.join(target, 'classes')
    test_classes = os.path.join(target, 'test-classes')
    res_root = os.path.join(target, 'aar-res')
    assets = os.path.join(target, 'assets')
    for d in (classes, test_classes, res_root, assets, os.path.join(target, 'aar')):
        os.makedirs(d, exist_ok=True)
    main_aars = read_list('aars-main.txt')
    all_aars = read_list('aars-all.txt')
    packages, res_dirs = [], []
    for aar in main_aars:
        package, res = unpack(aar, classes, res_root, assets)
        packages.append(package)
        if res:
            res_dirs.append(res)
    for aar in all_aars:
        if aar not in main_aars:
            unpack(aar, test_classes, res_root, assets)
    tmp_assets = os.path.join(target, 'aar-assets-tmp', 'assets')
    if os.path.isdir(tmp_assets):
        shutil.copytree(tmp_assets, assets, dirs_exist_ok=True)
    own_assets = os.path.join(base, 'src', 'main', 'assets')
    if os.path.isdir(own_assets):
        shutil.copytree(own_assets, assets, dirs_exist_ok=True)

    r_dir = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
    ap = os.path.join(target, 'resources.ap_')
    extra = sorted(set(p for p in packages + OWN_PACKAGES if p != APP_PACKAGE))
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', FRAMEWORK,
           '-S', os.path.join(base, 'src', 'main', 'res')]
    for r in res_dirs:
        cmd += ['-S', r]
    cmd += ['-A', assets, '--extra-packages', ':'.join(extra), '-J', r_dir, '-F', ap]
    subprocess.run(cmd, check=True)

    config = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as out:
        out.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                  % (manifest, ap, APP_PACKAGE))


if __name__ == '__main__':
    main()
