/*
 * Deletes the signed-in account from a screen with one button. confirm shows a dialog whose
 * positive button calls deleteAccount. That shows a progress dialog, hides the error text and
 * sends the request with the stored access token, and the fragment itself receives the answer as
 * the Retrofit callback. A non-2xx answer goes through onFailure like a network failure, so both
 * show the same error, and loadingDialog is shared between the request and both outcomes.
 */
package base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.allara.foodbasics.feature.SplashActivity;
import com.allara.foodbasics.ui.ProgressDialogBuilder;
import com.allara.foodbasics.utils.ErrorDisplay;
import com.metro.foodbasics.R;

import app.App;
import app.base.ui.BaseFragment;
import app.network.ApiClientFactory;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Deletes the signed-in account: after the user confirms, DELETE me; on success the user is
 * signed out and the app starts again from the splash screen.
 */
public class DeleteAccountFragment extends BaseFragment implements Callback<Void> {

    /**
     * Null until the first deleteAccount, hence the check before dismissing it on success.
     */
    public AlertDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_delete_account, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.delete_button).setOnClickListener(v -> confirm());
    }

    public void confirm() {
        new AlertDialog.Builder(requireContext())
                .setMessage(R.string.delete_account_message)
                .setPositiveButton(R.string.delete, (dialog, which) -> deleteAccount())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public void deleteAccount() {
        loadingDialog = new ProgressDialogBuilder(requireContext()).show();
        // Hides an error left by an earlier failed attempt.
        getView().findViewById(R.id.error_text).setVisibility(View.INVISIBLE);
        ApiClientFactory.getApi(getContext()).deleteAccount("Bearer " + App.getAccessToken()).enqueue(this);
    }

    @Override
    public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
        if (!response.isSuccessful()) {
            // A 404, for example, becomes "Delete account failed: 404", which onFailure logs. The
            // return keeps the sign-out below from running.
            onFailure(call, new Exception("Delete account failed: " + response.code()));
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        App.logout(getContext());
        if (getActivity() != null) {
            // Back to the start: the splash screen becomes the only activity of the task.
            Intent intent = new Intent(getActivity(), SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
        Log.e("Delete Account", "Food Basics API Fail", t);
        // The view may already be gone when the answer arrives, so a null text view is passed on
        // instead of calling findViewById on null.
        TextView errorText = getView() != null ? getView().findViewById(R.id.error_text) : null;
        ErrorDisplay.showError(errorText, R.string.delete_account_fail, loadingDialog);
    }
}
