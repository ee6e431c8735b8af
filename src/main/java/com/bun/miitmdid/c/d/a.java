/*
 * Implements InnerIdSupplier with every interface method, plus a private method and three static
 * accessors, declared native, so all identifier lookups, the support check, listener handling and
 * shutdown run in native code. The Java side only keeps the constructor's Context, three strings
 * that start empty, a boolean that starts false and a listener field.
 */
package com.bun.miitmdid.c.d;

import android.content.Context;

import com.bun.supplier.InnerIdSupplier;
import com.bun.supplier.SupplierListener;

public class a implements InnerIdSupplier {
    @Override
    public native void a(SupplierListener listener);

    @Override
    public native String getOAID();

    @Override
    public native String getVAID();

    @Override
    public native String getAAID();

    @Override
    public native String getUDID();

    @Override
    public native boolean isSupported();

    @Override
    public native boolean a();

    @Override
    public native void shutDown();
    private native void b();

    static native Context access$3600(a supplier);

    static native String access$3800(a supplier, String value);

    static native void access$3900(a supplier);

    private Context a;
    private boolean e = false;
    private String b = "";
    private String c = "";
    private String d = "";

    /**
     * Stores the context as given and sets nothing else; the listener field starts null.
     */
    public a(Context context) {
        a = context;
    }

    private SupplierListener f;

}
