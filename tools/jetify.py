#!/usr/bin/env python3
"""Jetifier for the few AARs still compiled against the support library: rewrites the names
android/support/... to their androidx classes in every class file's constant pool, in place.
Usage: jetify.py DIR... (folders of unpacked classes)."""
import os, struct, sys

MAP = [('android/support/annotation/', 'androidx/annotation/'),
       ('android/support/v4/content/LocalBroadcastManager', 'androidx/localbroadcastmanager/content/LocalBroadcastManager'),
       ('android/support/v4/content/ContextCompat', 'androidx/core/content/ContextCompat'),
       ('android/support/v4/app/ActivityCompat', 'androidx/core/app/ActivityCompat'),
       ('android/support/v4/app/ActivityOptionsCompat', 'androidx/core/app/ActivityOptionsCompat'),
       ('android/support/v4/app/', 'androidx/fragment/app/'),
       ('android/support/v4/view/ViewPager', 'androidx/viewpager/widget/ViewPager'),
       ('android/support/v4/view/', 'androidx/core/view/'),
       ('android/support/v4/widget/NestedScrollView', 'androidx/core/widget/NestedScrollView'),
       ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView'),
       ('android/support/design/widget/AppBarLayout', 'com/google/android/material/appbar/AppBarLayout'),
       ('android/support/design/widget/CoordinatorLayout', 'androidx/coordinatorlayout/widget/CoordinatorLayout')]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}

def jetify(data):
    count = struct.unpack('>H', data[8:10])[0]
    out, pos, i, changed = [data[:10]], 10, 1, False
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            s = data[pos + 3:pos + 3 + n]
            t = s
            for a, b in MAP:
                t = t.replace(a.encode(), b.encode()).replace(a.replace('/', '.').encode(), b.replace('/', '.').encode())
            changed |= t != s
            out.append(bytes([1]) + struct.pack('>H', len(t)) + t)
            pos += 3 + n
        else:
            out.append(data[pos:pos + 1 + SIZES[tag]])
            pos += 1 + SIZES[tag]
        i += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b''.join(out) if changed else None

for root, _, files in (w for d in sys.argv[1:] for w in os.walk(d)):
    for f in files:
        if f.endswith('.class'):
            p = os.path.join(root, f)
            new = jetify(open(p, 'rb').read())
            if new:
                open(p, 'wb').write(new)
