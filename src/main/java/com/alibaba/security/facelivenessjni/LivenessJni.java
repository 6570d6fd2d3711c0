/*
 * Wraps a native liveness-detection library behind static Java methods. The class tries to load
 * the library when it is first loaded, and load(Context) retries through NativeLibLoader, so
 * isLoaded shows whether the native calls can be used. DoDetect and DoDetectContinue pack inputs
 * into fixed-size primitive and byte arrays and pass them to the native call. If the call
 * succeeds, they copy fixed slot positions back into fields of the caller's DetectResult. The slot
 * layout is shared with the native side, so the size constants and index positions must stay in
 * step with it.
 */
package com.alibaba.security.facelivenessjni;

import android.content.Context;
import android.graphics.Rect;
import android.util.Base64;
import android.util.Log;

public class LivenessJni {
    /**
     * Each keypoint takes two floats, so keypoint arrays use 18*2 = 36 slots.
     */
    public static final int TRACK_KEYPOINT_NUM = 18;

    public static boolean isLoaded = false;
    /**
     * These counts size the output arrays passed to the native detector, and the native side
     * writes into them by position.
     */
    private static final int BOOLEAN_VALUE_COUNT = 9;
    private static final int FLOAT_VALUE_COUNT = 88;
    private static final int INT_VALUE_COUNT = 43;
    private static final int LONG_VALUE_COUNT = 1;
    private static final int IMAGE_OUT_COUNT = 8;
    private static final int LOG_OUT_COUNT = 3;

    private static final int CONTINUE_FLOAT_VALUE_COUNT = 36;
    private static final int CONTINUE_INT_VALUE_COUNT = 6;
    private static final int CONTINUE_IMAGE_OUT_COUNT = 1;


    private static final String TAG = "LivenessJni";
    private static final String LIVENESS_SDK_VERSION = "1.0.0";

    static {
        // Runs once when the class is first used. The direct load is tried only when
        // NativeLibLoader reports it can work, and otherwise isLoaded stays false for
        // load(Context) to handle.
        Log.d(TAG, "System.loadLibrary(LivenessModule)");
        try {
            if (NativeLibLoader.canLoadDirectly()) {
                System.loadLibrary("LivenessModule");
                isLoaded = true;
                Log.d(TAG, "System.loadLibrary(LivenessModule) success");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns at once if the static block already loaded the library. Otherwise x86 devices try
     * the x86 build first, and the generic build is tried if that fails or the device is not x86.
     * The result is stored in isLoaded, so later calls skip loading after any success.
     */
    public static boolean load(Context context){
        if (!isLoaded && NativeLibLoader.isX86()){
            isLoaded = NativeLibLoader.getInstance(context).loadLibrary("LivenessModule_x86");
        }
        if (!isLoaded){
            isLoaded = NativeLibLoader.getInstance(context).loadLibrary("LivenessModule");
        }
        return isLoaded;
    }

    /**
     * Returns the Java-side constant without touching native code, so it works even when the
     * library failed to load.
     */
    public static String GetVersion() {
        return LIVENESS_SDK_VERSION;
    }

    public static native int Init(int in_dev_w, int in_dev_h, int out_w, String n_path, String r_path, String p_path, String s_path, String fs_path);

    public static native boolean IsEnabled();

    public static native int Reset();

    public static native int Release();

    public static native int SetParamter(int param_id, float value);

    public static native int GetCombinedRecapScore(float[] recap_scores);

    public static native int GetRecapPatch(byte[] recap_data);

    public static native int SetRecapResult(float[] sub_scores, float yaw, float pitch, float yaw_manipulated, float pitch_manipulated);

    public static native int getLicenseResult();

    public static native int getToken(byte[] token, int[] length);

    public static native byte[] getKeyToken(String str);

    public static native int checkSign(byte[] str, int str_len, byte[] sign, int sign_len);

    public static native int Replay(byte[] spy_bin, byte[] out_bin, int[] out_size, float[] lic_info);

    public static native byte[] getVersionTag(String str);

    /**
     * Converts the enum to its integer value, since only the int form crosses into native code.
     */
    public static int ChangeDetectType(DetectResult.DetectType detectType) {
        return ChangeDetectTypeJni(detectType.getValue());
    }

    private static native int ChangeDetectTypeJni(int detect_type);

    /**
     * Runs one detection pass on a frame and copies the native outputs into ret. It returns the
     * native result code, and ret is written only when that code is 0.
     */
    public static int DoDetect(byte[] yuv, DetectResult ret) {
        boolean[] subex_bexpr_bin = new boolean[BOOLEAN_VALUE_COUNT];
        float[] subex_fexpr_bin = new float[FLOAT_VALUE_COUNT];
        // Three slots beyond INT_VALUE_COUNT give 46 entries, because indices up to 45 are read
        // back below.
        int[] subex_iexpr_bin = new int[INT_VALUE_COUNT + 3];
        long[] subex_lexpr_bin = new long[LONG_VALUE_COUNT];
        byte[][] subex_dexpr_bin = new byte[IMAGE_OUT_COUNT][];
        // LOG_OUT_COUNT+1 gives 4 byte-array slots. Slots 0 to 2 become strings and slot 3 is
        // Base64-encoded.
        byte[][] subex_sexpr_bin = new byte[LOG_OUT_COUNT + 1][];

        // Inputs travel in the first slots of the same arrays the native call fills, so these
        // positions serve as both input and output.
        subex_iexpr_bin[0] = ret.detectState;
        subex_iexpr_bin[1] = ret.intIn1;
        subex_fexpr_bin[0] = ret.floatIn0;
        subex_fexpr_bin[1] = ret.floatIn1;

        Log.d(TAG, "DoDetectJni");
        int res = DoDetectJni(yuv, subex_bexpr_bin, subex_fexpr_bin, subex_iexpr_bin, subex_lexpr_bin, subex_dexpr_bin, subex_sexpr_bin);
        // A nonzero result leaves every field of ret as it was, including detectState.
        if (res != 0) {
            return res;
        }
        Log.d(TAG, "DoDetectJni end");


        ret.boolOut0 = subex_bexpr_bin[0];
        ret.boolOut1 = subex_bexpr_bin[1];
        ret.boolOut2 = subex_bexpr_bin[2];
        ret.boolOut3 = subex_bexpr_bin[3];
        ret.boolOut4 = subex_bexpr_bin[4];
        ret.boolOut5 = subex_bexpr_bin[5];
        ret.boolOut6 = subex_bexpr_bin[6];
        ret.boolOut7 = subex_bexpr_bin[7];
        ret.boolOut8 = subex_bexpr_bin[8];


        // Floats 0 to 35 hold the 18 tracked keypoints, so ret.keyPoints must hold at least 36
        // entries.
        System.arraycopy(subex_fexpr_bin, 0, ret.keyPoints, 0, TRACK_KEYPOINT_NUM * 2);
        ret.floatOut36 = subex_fexpr_bin[36];
        ret.floatOut37 = subex_fexpr_bin[37];
        ret.floatOut38 = subex_fexpr_bin[38];
        ret.floatOut39 = subex_fexpr_bin[39];
        ret.floatOut40 = subex_fexpr_bin[40];
        ret.floatOut41 = subex_fexpr_bin[41];
        ret.floatOut42 = subex_fexpr_bin[42];
        ret.floatOut43 = subex_fexpr_bin[43];
        ret.floatOut44 = subex_fexpr_bin[44];
        ret.floatOut45 = subex_fexpr_bin[45];
        ret.floatOut46 = subex_fexpr_bin[46];
        ret.floatOut51 = subex_fexpr_bin[51];


        ret.longOut0 = subex_lexpr_bin[0];

        ret.intOut0 = subex_iexpr_bin[0];
        ret.intOut1 = subex_iexpr_bin[1];
        ret.intOut2 = subex_iexpr_bin[2];
        ret.intOut3 = subex_iexpr_bin[3];
        ret.intOut4 = subex_iexpr_bin[4];
        ret.intOut5 = subex_iexpr_bin[5];
        ret.intOut6 = subex_iexpr_bin[6];
        ret.intOut7 = subex_iexpr_bin[7];
        ret.intOut8 = subex_iexpr_bin[8];
        ret.intOut9 = subex_iexpr_bin[9];
        ret.intOut10 = subex_iexpr_bin[10];

        // Slots 25 to 28 hold x, y, width and height, turned into left, top, right and bottom.
        // Example: x=100, y=50, w=200, h=240 gives Rect(100, 50, 300, 290).
        ret.detectRect = new Rect(subex_iexpr_bin[25], subex_iexpr_bin[26], subex_iexpr_bin[25] + subex_iexpr_bin[27], subex_iexpr_bin[26] + subex_iexpr_bin[28]);
        ret.intOut11 = subex_iexpr_bin[11];
        ret.intOut12 = subex_iexpr_bin[12];

        // image0 fields are updated only when the native side produced that image. Otherwise they
        // keep the values of an earlier call.
        if (subex_dexpr_bin[0] != null) {
            ret.image0 = subex_dexpr_bin[0];
            ret.image0Width = subex_iexpr_bin[13];
            ret.image0Height = subex_iexpr_bin[14];
            ret.image0RegionX = subex_iexpr_bin[19];
            ret.image0RegionY = subex_iexpr_bin[20];
            ret.image0RegionWidth = subex_iexpr_bin[21];
            ret.image0RegionHeight = subex_iexpr_bin[22];
            // The image keypoints come from floats 52 to 87, which ends exactly at
            // FLOAT_VALUE_COUNT 88.
            System.arraycopy(subex_fexpr_bin, 52, ret.imageKeyPoints, 0, TRACK_KEYPOINT_NUM * 2);
        }

        // The image slot indices here and below are written with LOG_OUT_COUNT, so with its value
        // 3 they are slots 2 to 7. The pair is set only when both slot 1 and slot 2 hold data.
        if (subex_dexpr_bin[1] != null && subex_dexpr_bin[LOG_OUT_COUNT - 1] != null) {
            ret.imagePair = new byte[2][];
            ret.imagePair[0] = subex_dexpr_bin[1];
            ret.imagePair[1] = subex_dexpr_bin[LOG_OUT_COUNT - 1];
            ret.imagePairWidth = subex_iexpr_bin[15];
            ret.imagePairHeight = subex_iexpr_bin[16];
        }

        // image3 and image4 both take their size from int slots 17 and 18.
        if (subex_dexpr_bin[LOG_OUT_COUNT] != null) {
            ret.image3 = subex_dexpr_bin[LOG_OUT_COUNT];
            ret.image3Width = subex_iexpr_bin[17];
            ret.image3Height = subex_iexpr_bin[18];
        }
        if (subex_dexpr_bin[LOG_OUT_COUNT + 1] != null) {
            ret.image4 = subex_dexpr_bin[LOG_OUT_COUNT + 1];
            ret.image4Width = subex_iexpr_bin[17];
            ret.image4Height = subex_iexpr_bin[18];
        }
        if (subex_dexpr_bin[LOG_OUT_COUNT + 2] != null) {
            ret.image5 = subex_dexpr_bin[LOG_OUT_COUNT + 2];
            ret.image5Width = subex_iexpr_bin[23];
            ret.image5Height = subex_iexpr_bin[24];
        }

        if (subex_sexpr_bin[0] != null) {
            // Bytes are decoded with the platform default charset.
            ret.log0 = new String(subex_sexpr_bin[0]);
        }

        ret.intOut29 = subex_iexpr_bin[29];
        ret.intOut30 = subex_iexpr_bin[30];
        ret.floatOut47 = subex_fexpr_bin[47];
        ret.intOut31 = subex_iexpr_bin[31];
        ret.intOut32 = subex_iexpr_bin[32];
        ret.floatOut48 = subex_fexpr_bin[48];
        ret.intOut33 = subex_iexpr_bin[33];
        ret.intOut34 = subex_iexpr_bin[34];
        ret.intOut35 = subex_iexpr_bin[35];
        ret.intOut36 = subex_iexpr_bin[36];
        ret.intOut37 = subex_iexpr_bin[37];
        // The updated detection state comes back in slot 38, while intOut0 reads slot 0, the slot
        // that carried the incoming detectState.
        ret.detectState = subex_iexpr_bin[38];
        ret.intOut39 = subex_iexpr_bin[39];
        ret.intOut40 = subex_iexpr_bin[40];
        ret.intOut41 = subex_iexpr_bin[41];
        ret.intOut42 = subex_iexpr_bin[42];

        // Assigned without a null check, so these fields become null when the native side left the
        // slots empty.
        ret.image6 = subex_dexpr_bin[LOG_OUT_COUNT + 3];
        ret.image7 = subex_dexpr_bin[LOG_OUT_COUNT + 4];

        if (subex_sexpr_bin[1] != null) {
            ret.log1 = new String(subex_sexpr_bin[1]);
        }
        if (subex_sexpr_bin[LOG_OUT_COUNT - 1] != null) {
            ret.log2 = new String(subex_sexpr_bin[LOG_OUT_COUNT - 1]);
        }

        ret.intOut43 = subex_iexpr_bin[43];
        ret.intOut44 = subex_iexpr_bin[44];
        ret.intOut45 = subex_iexpr_bin[45];
        if (subex_sexpr_bin[LOG_OUT_COUNT] != null) {
            // NO_WRAP keeps the Base64 text on one line, with no inserted line breaks.
            ret.log3Base64 = Base64.encodeToString(subex_sexpr_bin[LOG_OUT_COUNT], Base64.NO_WRAP);
        }
        Log.d(TAG, "DoDetect end");

        return res;
    }

    /**
     * Runs the follow-up native pass and updates only boolOut0 and the image0 fields of ret. A
     * nonzero result returns before ret is changed.
     */
    public static int DoDetectContinue(byte[] yuv, DetectResult ret) {
        float[] subex_fexpr_bin = new float[CONTINUE_FLOAT_VALUE_COUNT];
        int[] subex_iexpr_bin = new int[CONTINUE_INT_VALUE_COUNT];
        byte[][] subex_dexpr_bin = new byte[CONTINUE_IMAGE_OUT_COUNT][];
        Log.d(TAG, "DoDetectContinueJni");
        int res = DoDetectContinueJni(yuv, subex_fexpr_bin, subex_iexpr_bin, subex_dexpr_bin);
        if (res != 0) {
            return res;
        }
        Log.d(TAG, "DoDetectContinueJni end");

        if (subex_dexpr_bin[0] != null) {
            ret.boolOut0 = true;
            ret.image0 = subex_dexpr_bin[0];
            ret.image0Width = subex_iexpr_bin[0];
            ret.image0Height = subex_iexpr_bin[1];
            ret.image0RegionX = subex_iexpr_bin[2];
            ret.image0RegionY = subex_iexpr_bin[3];
            ret.image0RegionWidth = subex_iexpr_bin[4];
            ret.image0RegionHeight = subex_iexpr_bin[5];
            // All 36 floats are copied, one pair for each of the 18 keypoints.
            System.arraycopy(subex_fexpr_bin, 0, ret.imageKeyPoints, 0, CONTINUE_FLOAT_VALUE_COUNT);
        } else {
            // boolOut0 reports whether this pass produced an image, and the image0 fields then
            // keep their earlier values.
            ret.boolOut0 = false;
        }
        return res;
    }

    private static native int DoDetectContinueJni(byte[] yuv, float[] subex_fexpr_bin, int[] subex_iexpr_bin, byte[][] subex_dexpr_bin);

    private static native int DoDetectJni(byte[] yuv, boolean[] subex_bexpr_bin, float[] subex_fexpr_bin, int[] subex_iexpr_bin, long[] subex_lexpr_bin, byte[][] subex_dexpr_bin, byte[][] subex_sexpr_bin);
}
