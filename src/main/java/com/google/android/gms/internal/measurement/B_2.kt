package com.google.android.gms.internal.measurement

import android.os.IInterface

/** Play's install-referrer service as measurement reaches it (its interface is obfuscated). */
interface B_2 : IInterface
