/*
 * Builds a one-screen UI in code that lets the user pick an image, send it to one of three HTTP
 * services and show each reply. The picked image's bytes are kept in one shared request body, and
 * each action checks it through noPhoto before uploading. Each action builds an UploadService for
 * its host, then enqueue runs the call asynchronously. Successful bodies go to a handler specific
 * to that action, and errors go to the result text on the UI thread.
 */
package in.pelrivan.colorrr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.function.Consumer;

import in.pelrivan.colorrr.helpers.RetrofitClientInstance;
import in.pelrivan.colorrr.helpers.UploadService;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends Activity {
    /**
     * These fields are package-private, so the test class in the same package reads them directly.
     */
    ImageView photo;
    EditText email;
    TextView result;
    /**
     * Null until a photo is picked; each later pick replaces it, and all three uploads reuse it.
     */
    private RequestBody image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        photo = new ImageView(this);
        email = new EditText(this);
        result = new TextView(this);
        layout.addView(photo);
        // Request code 1 is passed here, but onActivityResult never checks it, so any returned
        // result that carries data is read as the picked image.
        addButton(layout, "Pick photo", v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1));
        addButton(layout, "Colorize", v -> colorize());
        addButton(layout, "Advanced colorize", v -> advancedColorize());
        addButton(layout, "Enhance", v -> enhance());
        layout.addView(email);
        layout.addView(result);
        setContentView(layout);
    }

    private void addButton(LinearLayout layout, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        layout.addView(button);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A pick that returns no data leaves the previous photo and body in place.
        if (data == null) return;
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            // Reads the whole stream into memory once, so the same bytes feed both the upload body
            // and the preview bitmap; the try block closes the stream.
            byte[] bytes = Okio.buffer(Okio.source(in)).readByteArray();
            image = RequestBody.create(MediaType.parse("image/*"), bytes);
            photo.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        } catch (IOException e) {
            result.setText(e.getMessage());
        }
    }

    void colorize() {
        if (noPhoto()) return;
        // The success reply carries an output URL, which is opened in whichever activity handles
        // ACTION_VIEW.
        enqueue(service(BuildConfig.API_HOST).uploadPhotoToColorizer(BuildConfig.API_KEY, MultipartBody.Part.createFormData("image", "photo.jpg", image)),
                body -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(body.getOutput_url()))));
    }

    void advancedColorize() {
        if (noPhoto()) return;
        // The reply is decoded as image bytes and replaces the preview, while the body sent on
        // later uploads stays the originally picked photo.
        enqueue(service(BuildConfig.ADVANCED_API_HOST).uploadPhoto(image),
                body -> photo.setImageBitmap(BitmapFactory.decodeStream(body.byteStream())));
    }

    void enhance() {
        if (noPhoto()) return;
        // The email text is sent as a plain-text part beside the image even when it is empty; the
        // reply's message is shown as is.
        enqueue(service(BuildConfig.ENHANCEMENT_API_HOST).uploadPhotoForEnhancement(RequestBody.create(MediaType.parse("text/plain"), email.getText().toString()), image),
                body -> result.setText(body.getMessage()));
    }

    private boolean noPhoto() {
        if (image == null) result.setText("Pick a photo first");
        return image == null;
    }

    private UploadService service(String host) {
        // When the services.host system property is set, it overrides every host passed in.
        return RetrofitClientInstance.getRetrofitInstance(System.getProperty("services.host", host)).create(UploadService.class);
    }

    /**
     * Responses are delivered later, so the UI updates are posted with runOnUiThread, which runs
     * them at once if already on that thread.
     */
    private <T> void enqueue(Call<T> call, Consumer<T> onSuccess) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                runOnUiThread(() -> {
                    // For a non-2xx status, the HTTP status message is shown instead of calling
                    // onSuccess.
                    if (response.isSuccessful()) onSuccess.accept(response.body());
                    else result.setText(response.message());
                });
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Network or conversion failures show the exception's message.
                runOnUiThread(() -> result.setText(t.getMessage()));
            }
        });
    }
}
