/*
 * Implements both a callbacks of d_2 with empty bodies, so each call is ignored; outer only keeps
 * the MainFragment$4 instance that created it.
 */
package com.obletia.digestionpatient.ui.fragment;

import okhttp3.af;

import retrofit2.b_2;
import retrofit2.d_2;
import retrofit2.l;

class MainFragmentClosure4x1 implements d_2<af> {
    final MainFragment$4 outer;

    MainFragmentClosure4x1(MainFragment$4 outer) {
        this.outer = outer;
    }

    @Override
    public void a(b_2<af> call, Throwable th) {
    }

    @Override
    public void a(b_2<af> call, l<af> response) {
    }
}
