/*
 * Dialog fragment that builds an alert with a title, the key and one OK button. The key is passed
 * through fragment arguments.
 */
package com.zalsabex.cdk.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.zalsabex.cdk.bean.CDKExchangeBean;

/** Shows the CD key of a successful exchange. */
public class ExchangeSuccessDialog extends DialogFragment {
    public static void showDialog(FragmentActivity activity, CDKExchangeBean bean) {
        ExchangeSuccessDialog dialog = new ExchangeSuccessDialog();
        Bundle args = new Bundle();
        // Arguments are restored by the fragment manager, so the key survives recreation of the
        // dialog.
        args.putString("cdKey", bean.getCdKey());
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "ExchangeSuccessDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title is Chinese for a successful exchange. A null key shows as CDK：null.
        return new AlertDialog.Builder(getActivity())
                .setTitle("兑换成功")
                .setMessage("CDK：" + requireArguments().getString("cdKey"))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
