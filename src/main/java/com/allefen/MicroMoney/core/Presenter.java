/*
 * Sends JSON requests to one base URL through a shared Volley queue and passes the results to an
 * IView. OnCreate must run first, since it builds the queue and stores the base URL and key.
 * PostAction, PostActionForPay and GetAction each build the URL from controller, action and an
 * optional subaction, and add the same headers. Each then records the raw body through setResponse
 * and decodes it with Jackson into the requested class. Decode failures reach the view as 506 and
 * are also posted to log/crash, while HTTP 405 goes to MainActivity's repair routine instead of
 * the view.
 */
package com.allefen.MicroMoney.core;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.TLSSocketFactory;
import com.allefen.MicroMoney.Setting.nValue;
import com.allefen.MicroMoney.core.Request.CrashRequest;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class Presenter {

    /**
     * Holds the most recently constructed instance, because every constructor call overwrites it.
     */
    static private Presenter _global = null;

    /**
     * Returns the stored instance, or constructs one; that new instance registers itself through
     * the constructor but has no queue or URL until OnCreate is called on it.
     */
    static public Presenter get_global() {
        if (_global != null) {
            return _global;
        } else {
            return new Presenter();
        }
    }

    /**
     * Prefix to which controller and action are appended with no separator added, so it must end
     * with one; e.g. "X/" + "user" + "/" + "login" gives "X/user/login".
     */
    String URL;


    public Presenter() {
        _global = this;
    }


    /**
     * Shared Volley queue, null until OnCreate, so any action called earlier throws when it adds
     * its request.
     */
    RequestQueue QUEUE;

    /**
     * Must run before any request method; it replaces the queue and URL, and overwrites any key
     * set earlier through setSERVER_KEY.
     */
    public void OnCreate(Context mainContext, String $server_URL, String $server_Key) {

        // API 16-19: use a custom TLS socket factory for the request queue
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            HttpStack stack = null;
            try {
                stack = new HurlStack(null, new TLSSocketFactory());
            } catch (KeyManagementException e) {
                e.printStackTrace();
                stack = new HurlStack();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                stack = new HurlStack();
            }
            QUEUE = Volley.newRequestQueue(mainContext, stack);
        } else {
            QUEUE = Volley.newRequestQueue(mainContext);

        }
        URL = $server_URL;
        SERVER_KEY = $server_Key;

    }


    /**
     * Sent verbatim as the Authorization header, and empty until OnCreate or setSERVER_KEY sets
     * it. getHeaders reads it when Volley performs the request, so a change made before dispatch
     * also applies to requests already queued.
     */
    String SERVER_KEY = "";

    public void setSERVER_KEY(String SERVER_KEY) {
        this.SERVER_KEY = SERVER_KEY;
    }

    public String getSERVER_KEY() {
        return SERVER_KEY;
    }

    /**
     * Serializes the payload to JSON, POSTs it to URL + controller + "/" + action, and calls
     * RelMaster back on the main thread once Volley delivers. _SubAction must not be null; pass ""
     * to omit it, while action "login" with subaction "check" gives path "login/check".
     */
    public <T, U> void PostAction(final IView RelMaster, final String _Controller, String _Action, String _SubAction, final U _PAYLOAD, final Class<T> responseType) {

        final ObjectMapper mapper = new ObjectMapper();
        // If you don't want to catch Unknown Properties
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        String _bodyAsString = "";
        try {
            // A payload that Jackson cannot serialize stops the method here with status 505, and
            // nothing is queued.
            _bodyAsString = mapper.writeValueAsString(_PAYLOAD);
        } catch (Exception ex) {
            ex.printStackTrace();
            RelMaster.OnError("خطا در تشخیص نوع ورودی", 505);
            return;
        }

        if (!_SubAction.isEmpty()) {
            _Action = _Action + "/" + _SubAction;
        }
        // This copy is needed because _Action is reassigned above, and an anonymous listener can
        // only capture an effectively final variable.
        final String finalAction = _Action;
        JsonRequest<String> request = new JsonRequest<String>(Request.Method.POST, URL + _Controller + "/" + _Action, _bodyAsString, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {

                ObjectMapper mapper = new ObjectMapper();
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

                // The raw body is recorded before decoding, so it is kept even when decoding
                // fails.
                setResponse(response);

                try {
                    // Unknown JSON fields are skipped because of the setting above, while
                    // malformed JSON or type mismatches raise IOException and lead to status 506
                    // plus a crash report.
                    T data = mapper.readValue(response, responseType);
                    RelMaster.OnSucceed(data);
                } catch (IOException e) {
                    e.printStackTrace();
                    RelMaster.OnError("خطا در تشخیص داده دریافتی", 506);
                    // The crash report is sent after the view has been told, and it carries the
                    // undecodable body and the controller/action path.
                    onErrorSerialize(_Controller, finalAction, response, e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                try {
                    // When Volley has no HTTP response, as on a timeout or with no connection,
                    // networkResponse is null and this dereference throws, so the catch below
                    // reports status 0. A 405 calls MainActivity's OnRepair instead of RelMaster.
                    if (error.networkResponse.statusCode == 405) {
                        MainActivity.getGlobal().OnRepair();
                    } else {
                        RelMaster.OnError("خطا در برقراری اتصال ، اینترنت خود را بررسی کنید", error.networkResponse.statusCode);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // Status 0 marks the case where no HTTP status was available.
                    RelMaster.OnError("خطا در برقراری اتصال ، اینترنت خود را بررسی کنید", 0);

                }



            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // The headers are rebuilt on each call, so the current key and version name are
                // sent.
                headers.put("Authorization", SERVER_KEY);
                headers.put("Content-Type", "application/json");
                headers.put("Version", Setting.getVersionName());
                return headers;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                try {
                    String jsonString = new String(response.data, "UTF-8");
                    return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                }
            }
        };

        // 15 s timeout with zero retries, so the POST is sent at most once.
        //  try least time for call response
        request.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Enqueueing is asynchronous, so the method returns before any callback runs.
        QUEUE.add(request);


    }


    /**
     * Uses the same URL building, headers, decoding and error handling as PostAction, and differs
     * only in the shorter timeout set below.
     */
    public <T, U> void PostActionForPay(final IView RelMaster, final String _Controller, String _Action, String _SubAction, final U _PAYLOAD, final Class<T> responseType) {

        final ObjectMapper mapper = new ObjectMapper();
        // If you don't want to catch Unknown Properties
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        String _bodyAsString = "";
        try {
            _bodyAsString = mapper.writeValueAsString(_PAYLOAD);
        } catch (Exception ex) {
            ex.printStackTrace();
            RelMaster.OnError("خطا در تشخیص نوع ورودی", 505);
            return;
        }

        if (!_SubAction.isEmpty()) {
            _Action = _Action + "/" + _SubAction;
        }
        final String finalAction = _Action;
        JsonRequest<String> request = new JsonRequest<String>(Request.Method.POST, URL + _Controller + "/" + _Action, _bodyAsString, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {

                ObjectMapper mapper = new ObjectMapper();
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

                // The body is recorded before decoding here too, so a failed decode still updates
                // nValue.
                setResponse(response);

                try {
                    T data = mapper.readValue(response, responseType);
                    RelMaster.OnSucceed(data);
                } catch (IOException e) {
                    e.printStackTrace();
                    RelMaster.OnError("خطا در تشخیص داده دریافتی", 506);
                    onErrorSerialize(_Controller, finalAction, response, e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                try {
                    // Uses the same 405 and null-networkResponse handling as PostAction, so
                    // timeouts reach the view as status 0.
                    if (error.networkResponse.statusCode == 405) {
                        MainActivity.getGlobal().OnRepair();
                    } else {
                        RelMaster.OnError("خطا در برقراری اتصال ، اینترنت خود را بررسی کنید", error.networkResponse.statusCode);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    RelMaster.OnError("خطا در برقراری اتصال ، اینترنت خود را بررسی کنید", 0);

                }



            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", SERVER_KEY);
                headers.put("Content-Type", "application/json");
                headers.put("Version", Setting.getVersionName());
                return headers;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                try {
                    String jsonString = new String(response.data, "UTF-8");
                    return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                }
            }
        };

        // 7 s timeout, zero retries.
        //  try least time for call response
        request.setRetryPolicy(new DefaultRetryPolicy(
                7000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        QUEUE.add(request);


    }

    /**
     * GET variant that sends no body, builds the same URL shape and handles responses and errors
     * as PostAction does. StringRequest supplies its own body parsing, so no parseNetworkResponse
     * override is needed.
     */
    public <T> void GetAction(final IView RelMaster, final String _Controller, String _Action, String _subAction, final Class<T> responseType) {

        if (!_subAction.isEmpty()) {
            _Action = _Action + "/" + _subAction;
        }
        // Effectively final copy of the path, so the listener can pass it to onErrorSerialize.
        String actionStr = _Action;
        StringRequest request = new StringRequest(Request.Method.GET, URL + _Controller + "/" + _Action, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {

                ObjectMapper mapper = new ObjectMapper();
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

                setResponse(response);

                try {
                    T data = mapper.readValue(response, responseType);
                    RelMaster.OnSucceed(data);
                } catch (IOException e) {
                    e.printStackTrace();
                    RelMaster.OnError("خطا در تشخیص داده دریافتی", 506);
                    onErrorSerialize(_Controller, actionStr, response, e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                try {
                    // A 405 goes to OnRepair, and a missing networkResponse falls through to the
                    // catch with status 0, as in PostAction.
                    if (error.networkResponse.statusCode == 405) {
                        MainActivity.getGlobal().OnRepair();

                    } else {
                        RelMaster.OnError("خطا در برقراری اتصال ، اینترنت خود را بررسی کنید", error.networkResponse.statusCode);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    RelMaster.OnError("خطا در برقراری اتصال ، اینترنت خود را بررسی کنید", 0);

                }

            }


        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", SERVER_KEY);
                headers.put("Content-Type", "application/json");
                headers.put("Version", Setting.getVersionName());
                return headers;
            }
        };

        //  try least time for call response
        request.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        QUEUE.add(request);
    }


    /**
     * Builds a crash report for a response that failed to decode and posts it to log/crash through
     * the global Presenter. MainActivity's global instance and its current fragment must both
     * exist, since both are dereferenced.
     */
    private void onErrorSerialize(String _Controller, String finalAction, String response, IOException e) {
        String s = MainActivity.getGlobal().getCurrentFragment().getClass().getName();
        String secondError = "";
        // Example: "com.allefen.MicroMoney.ui.Home" becomes "ui_Home".
        String CurrentFragmentName = s.replace("com.allefen.MicroMoney.", "").replace(".", "_");
        // Each stack frame adds "lineNumber className\n", e.g. "42 com.example.Foo\n"; method
        // names are not included.
        for (int i = 0; i < e.getStackTrace().length; i++) {
            secondError = secondError + String.valueOf(e.getStackTrace()[i].getLineNumber()) + " " + e.getStackTrace()[i].getClassName() + "\n";
        }
        CrashRequest request = new CrashRequest("خطا در تشخیص داده های دریافتی\n" + _Controller + "\\" + finalAction + "\n\n" + e.getMessage() + "\n\n", MainActivity.getGlobal().getClass().getName() + "Methods :" + secondError, CurrentFragmentName, response, "");
        // Skipping reports for the log controller stops a loop: when the crash endpoint's own
        // reply fails to decode as a String, no further crash post is sent.
        if (!_Controller.equals("log")) {
            // The callbacks are empty, so the outcome of the crash post is ignored.
            Presenter.get_global().PostAction(new IView<String>() {
                @Override
                public void OnSucceed(String Response) {
                }

                @Override
                public void OnError(String Message, int Status) {

                }

                @Override
                public void SendRequest() {

                }

            }, "log", "crash", "", request, String.class);
        }
    }

    /**
     * Posts a music playback error to log/crash with the full fragment class name and
     * songDirection. Unlike onErrorSerialize, it posts without checking the controller.
     */
    public void onErrorLoadMusic(String error, String songDirection) {
        Log.i("erer", "onErrorLoadMusic:  " + error);
        String s = MainActivity.getGlobal().getCurrentFragment().getClass().getName();
        String CurrentFragmentName = s.replace("com.allefen.MicroMoney.", "").replace(".", "_");

        CrashRequest request = new CrashRequest("خطای پخش موزیک : \n" + error, MainActivity.getGlobal().getCurrentFragment().getClass().getName(), songDirection, "res", "res");
        Presenter.get_global().PostAction(new IView<String>() {
            @Override
            public void OnSucceed(String Response) {
                Log.i("erer", " success ");
            }

            @Override
            public void OnError(String Message, int Status) {

            }

            @Override
            public void SendRequest() {

            }

        }, "log", "crash", "", request, String.class);
    }

    /**
     * Keeps raw bodies in nValue's two slots: a body fills the first slot whenever that slot
     * equals "", and otherwise overwrites the second. Example: bodies "a", "b", "c" leave first
     * "a" and second "c".
     */
    public void setResponse(String data) {
        if (nValue.getGlobal().getFirstResponseData().equals("")) {
            nValue.getGlobal().setFirstResponseData(data);
        } else if (!nValue.getGlobal().getFirstResponseData().equals("")) {
            nValue.getGlobal().setSecondResponseData(data);
        } else if (nValue.getGlobal().getSecondResponseData().equals("")) {
            nValue.getGlobal().setSecondResponseData(data);
        } else {
            nValue.getGlobal().setFirstResponseData(data);
        }
    }
}
