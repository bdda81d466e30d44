package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Measures the network against a test host: the delay (ms) of one request, then the download and
 * the upload speed (bytes a second) over several threads for a few seconds each. Results come on
 * the main thread; without a host, or when nothing gets through, the speeds are -1.
 */
public class SpeedTestManager {

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    private static final long PROGRESS_INTERVAL_MS = 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Function1<String, Unit> onDelayResult;
    private final SpeedTestListener listener;
    private final String host;
    private final int threadCount;
    private final long timeoutSeconds;

    private final OkHttpClient client;
    private final AtomicBoolean stopped = new AtomicBoolean(false);
    private final List<Call> calls = new ArrayList<>();
    private Thread worker;

    private SpeedTestManager(Builder builder) {
        this.onDelayResult = builder.onDelayResult;
        this.listener = builder.listener;
        this.host = builder.host;
        this.threadCount = Math.max(1, builder.threadCount);
        this.timeoutSeconds = Math.max(1L, builder.timeout);
        this.client = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .build();
    }

    public static class Builder {

        private Function1<String, Unit> onDelayResult;
        private SpeedTestListener listener;
        private String host;
        private int threadCount = 1;
        private long timeout = 3L;

        public Builder onDelayResult(Function1<String, Unit> onDelayResult) {
            this.onDelayResult = onDelayResult;
            return this;
        }

        public Builder listener(SpeedTestListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder setThreadCount(int threadCount) {
            this.threadCount = threadCount;
            return this;
        }

        /** seconds each of the download and the upload runs */
        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public SpeedTestManager build() {
            return new SpeedTestManager(this);
        }
    }

    public void start() {
        stopped.set(false);
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart();
                }
            }
        });
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                runTest();
            }
        }, "speed-test");
        worker.start();
    }

    public void stop() {
        stopped.set(true);
        synchronized (calls) {
            for (Call call : calls) {
                call.cancel();
            }
            calls.clear();
        }
        if (worker != null) {
            worker.interrupt();
        }
        mainHandler.removeCallbacksAndMessages(null);
    }

    private String url() {
        return host.startsWith("http://") || host.startsWith("https://") ? host : "http://" + host;
    }

    private void runTest() {
        if (TextUtils.isEmpty(host)) {
            reportDelay(null);
            finish(-1L, -1L);
            return;
        }
        reportDelay(measureDelay());
        final long down = measure(true);
        final long up = stopped.get() ? -1L : measure(false);
        finish(down, up);
    }

    private String measureDelay() {
        long start = System.currentTimeMillis();
        try (Response ignored = newCall(new Request.Builder().url(url()).head().build()).execute()) {
            return String.valueOf(System.currentTimeMillis() - start);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    /** Bytes a second over all threads, -1 when nothing went through. */
    private long measure(final boolean download) {
        final AtomicLong bytes = new AtomicLong();
        final long end = System.currentTimeMillis() + timeoutSeconds * 1000;
        List<Thread> threads = new ArrayList<>();
        for (int i = 0; i < threadCount; i++) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!stopped.get() && System.currentTimeMillis() < end) {
                        boolean ok = download ? download(bytes, end) : upload(bytes, end);
                        if (!ok) {
                            break;
                        }
                    }
                }
            });
            threads.add(thread);
            thread.start();
        }
        long start = System.currentTimeMillis();
        while (!stopped.get() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(PROGRESS_INTERVAL_MS);
            } catch (InterruptedException e) {
                break;
            }
            long seconds = Math.max(1, (System.currentTimeMillis() - start) / 1000);
            final long speed = bytes.get() / seconds;
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onProgress(download ? speed : 0, download ? 0 : speed);
                    }
                }
            });
        }
        for (Thread thread : threads) {
            try {
                thread.join(1000);
            } catch (InterruptedException e) {
                break;
            }
        }
        long seconds = Math.max(1, (System.currentTimeMillis() - start) / 1000);
        return bytes.get() == 0 ? -1L : bytes.get() / seconds;
    }

    private boolean download(AtomicLong bytes, long end) {
        try (Response response = newCall(new Request.Builder().url(url()).build()).execute()) {
            if (response.body() == null) {
                return false;
            }
            InputStream in = response.body().byteStream();
            byte[] buffer = new byte[16 * 1024];
            int n;
            while (!stopped.get() && System.currentTimeMillis() < end && (n = in.read(buffer)) != -1) {
                bytes.addAndGet(n);
            }
            return true;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }

    private boolean upload(final AtomicLong bytes, final long end) {
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return OCTET_STREAM;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                byte[] chunk = new byte[16 * 1024];
                while (!stopped.get() && System.currentTimeMillis() < end) {
                    sink.write(chunk);
                    sink.flush();
                    bytes.addAndGet(chunk.length);
                }
            }
        };
        try (Response ignored = newCall(new Request.Builder().url(url()).post(body).build()).execute()) {
            return true;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }

    private Call newCall(Request request) {
        Call call = client.newCall(request);
        synchronized (calls) {
            calls.add(call);
        }
        return call;
    }

    private void reportDelay(final String delay) {
        post(new Runnable() {
            @Override
            public void run() {
                if (onDelayResult != null) {
                    onDelayResult.invoke(delay);
                }
            }
        });
    }

    private void finish(final long down, final long up) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFinish(down, up);
                }
            }
        });
    }

    private void post(Runnable runnable) {
        if (!stopped.get()) {
            mainHandler.post(runnable);
        }
    }
}
