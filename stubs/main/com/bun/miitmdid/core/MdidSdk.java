// Stand-in for the MSA OAID SDK (device-identifier service, a vendor AAR not on Maven Central).
// The device's anonymous ids are random UUIDs kept in SharedPreferences "msa_ids"; InitSdk answers
// 1008614 ("result comes later") and then calls OnSupport on another thread.
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

import java.util.UUID;

public class MdidSdk {
    static final int INIT_INFO_RESULT_DELAY = 1008614;

    public int InitSdk(final Context context, final IIdentifierListener listener) {
        final SharedPreferences prefs = context.getSharedPreferences("msa_ids", Context.MODE_PRIVATE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.OnSupport(true, new IdSupplier() {
                    @Override
                    public String getOAID() {
                        return id(prefs, "oaid");
                    }

                    @Override
                    public String getVAID() {
                        return id(prefs, "vaid");
                    }

                    @Override
                    public String getAAID() {
                        return id(prefs, "aaid");
                    }
                });
            }
        }).start();
        return INIT_INFO_RESULT_DELAY;
    }

    private static synchronized String id(SharedPreferences prefs, String key) {
        String id = prefs.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(key, id).commit();
        }
        return id;
    }
}
