package backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * The server side of the app's RSA encoding (util/RsaUtils): the backend holds the private key
 * matching the app's public one. Requests the app encrypts are decrypted here, and encrypted
 * answers are made with the private key for the app to read back with its public key.
 */
public class Rsa {
    private static final String PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBAMCUcqNdfWLqxaUn4yngMuJA1SMwaJsSOSmav8uphcRmUXN278r7fbfT15i10pgqLf5ENCkT5ne22utyIt+V78qmY2UJldsu/xLRgulPzr+I5Ql3n1EfOtRyUgJ2POKELUNbjYao/BwmNLlp/4gKTZ0M8rhQCCvSHEXRPVMN3kVpAgMBAAECgYA/FWGoGgvkxzsPKs3C/eotK0emS0k44vNOqZ6CPHnRKCMuS5upRlCcUwygvY7KwaZnUDg17IrmVEPKNI0v6JGvouaZyYv/TaSO7voZJjy3N99gZYOb7z76/mQlKY3Thfw3tH6HlkJ5ZFz0AEcAQH+VCSzHUPeW6CqaHMd4lmGucQJBAOOM+W8vOKLoEBbMWisACnI3ohMd//dcq6c578w2QgHw7yOVlfllXt+qD59b2ie+S8iUn3gdZ/hucoU1HayEF0MCQQDYqDEfXTpmpdyr0ZpZWXI1LHh1S4sHNP4J7Hs/YhnC91YSBXAgwPUAcaookgY6tZnzfw0Ws6yftPP6Zn4xxPfjAkBgjxfhqGYeKt947SpuCMxl/1mVRyuxKe/lPF6Xh4anEDhKH1XOyMdjneSXOQDv0H6UFQ0+iSvvbd7Gy+1VoY/FAkEAtRUeuZA6V8EZh6JQ140jH75jj+Xr9cIc8j5tZLShw4rmrXlOFpIwNIbMKcyi2D8gxZvTXL4f8fxUT12K7B4s8QJAUnQxD76bl3CDhDdP6QKHh81k9l4ntzlqaETDjCCn+63S4dPeXofqRgcEHxYUx3aMKErfcDuAn4Rnt8zZ7xVByA==";

    private static Key key() throws Exception {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
    }

    public static String decrypt(String base64) {
        return new String(run(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(base64), 128), StandardCharsets.UTF_8);
    }

    public static String encrypt(String text) {
        return Base64.getEncoder().encodeToString(run(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8), 117));
    }

    private static byte[] run(int mode, byte[] in, int block) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(mode, key());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < in.length; i += block) {
                out.write(cipher.doFinal(in, i, Math.min(block, in.length - i)));
            }
            return out.toByteArray();
        } catch (Exception e) {
            throw new BackendServer.ApiError("数据解密失败");
        }
    }
}
