/*
 * Stand-in for the R8-merged androidx.activity.result.contract.ActivityResultContracts classes, chosen
 * by tag: 1 = GetContent (a MIME type in, a Uri out), 3 = RequestPermission (a permission in, a Boolean out).
 * Hands on to the real contract.
 */
package f;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

public final class c_2 extends ActivityResultContract<Object, Object> {
    private final ActivityResultContract<Object, Object> contract;

    @SuppressWarnings("unchecked")
    public c_2(int kind) {
        Object real = kind == 3 ? new ActivityResultContracts.RequestPermission() : new ActivityResultContracts.GetContent();
        this.contract = (ActivityResultContract<Object, Object>) real;
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return contract.createIntent(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return contract.parseResult(resultCode, intent);
    }

    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        return contract.getSynchronousResult(context, input);
    }
}
