package cn.jaltara.shangyiyi.member.util;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request encoding: the JSON text (UTF-8) is encrypted with AES/CBC/PKCS5Padding under KEY and IV,
 * and the Base64 of the cipher text is posted as the single form field "data".
 */
public class AES {

    public static final String FIELD = "data";
    private static final String KEY = "syy#member#2017k";
    private static final String IV = "syy#member#iv-01";

    public static Map map_encode(JSONObject json) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
            byte[] sealed = cipher.doFinal(json.toString().getBytes(StandardCharsets.UTF_8));
            Map<String, String> map = new HashMap<>();
            map.put(FIELD, Base64.encodeToString(sealed, Base64.NO_WRAP));
            return map;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
