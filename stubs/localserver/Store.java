// Local stand-in of the app's servers: the in-memory state, seeded from seed.json.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The state every API reads and changes: the parsed seed (advisors, customers, experts,
 * categories, promotions, callbacks, qmails, vouchers, horoscopes, translations), plus the tokens
 * and sessions handed out. Callers synchronize on the store.
 */
final class Store {
    static final String DEFAULT_SEED = "stubs/localserver/seed.json";

    final JsonObject root;
    /** advisor bearer token -> expertNo */
    final Map<String, String> advisorTokens = new HashMap<>();
    /** REST session id -> memberNo */
    final Map<String, String> sessions = new HashMap<>();
    /** SSO access token / api token -> memberNo */
    final Map<String, String> accessTokens = new HashMap<>();
    /** the member who last signed in on the "req=" API */
    String lastMember;
    /** the base URL of the server, ending in '/' (set on start) */
    String baseUrl = "http://127.0.0.1/";
    /** attachments: path below attachments/ -> bytes */
    final Map<String, byte[]> files = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(100000);
    private final SecureRandom random = new SecureRandom();

    Store(Path seed) throws IOException {
        root = Json.parse(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        long max = 100000;
        for (String list : new String[]{"callbacks", "qmails", "chats"}) {
            for (JsonObject o : Json.objects(Json.arr(root, list))) {
                max = Math.max(max, Json.num(o, "no", 0));
            }
        }
        ids.set(max + 1);
        JsonObject seeded = Json.obj(root, "files");
        if (seeded != null) {
            for (Map.Entry<String, JsonElement> f : seeded.entrySet()) {
                files.put(f.getKey(), java.util.Base64.getDecoder().decode(f.getValue().getAsString()));
            }
        }
    }

    /** A stored path below the server (a photo's, say) as the absolute URL the apps load it from. */
    String url(String path) {
        return path == null || path.isEmpty() || path.contains("://") ? path : baseUrl + path;
    }

    static Store load() throws IOException {
        return new Store(Paths.get(DEFAULT_SEED));
    }

    private java.security.KeyPair paymentKeys;

    /**
     * The public key for client-side card encryption, "exponent|modulus" in hex; the key pair is
     * made on first use.
     */
    String paymentPublicKey() {
        if (paymentKeys == null) {
            try {
                java.security.KeyPairGenerator g = java.security.KeyPairGenerator.getInstance("RSA");
                g.initialize(2048, random);
                paymentKeys = g.generateKeyPair();
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
        java.security.interfaces.RSAPublicKey k = (java.security.interfaces.RSAPublicKey) paymentKeys.getPublic();
        return k.getPublicExponent().toString(16).toUpperCase() + "|" + k.getModulus().toString(16).toUpperCase();
    }

    /**
     * What the app encrypted with the public key, in the client-side encryption format
     * "adyenan0_1_1$" + Base64(RSA(AES key)) + "$" + Base64(12-byte IV + AES-CCM text); null when
     * it was not made with this server's key or can't be read.
     */
    String decryptPayment(String data) {
        String[] parts = data == null ? new String[0] : data.split("\\$");
        if (paymentKeys == null || parts.length != 3 || !parts[0].startsWith("adyenan")) return null;
        try {
            javax.crypto.Cipher rsa = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(javax.crypto.Cipher.DECRYPT_MODE, paymentKeys.getPrivate());
            byte[] aesKey = rsa.doFinal(java.util.Base64.getDecoder().decode(parts[1]));
            byte[] ivAndText = java.util.Base64.getDecoder().decode(parts[2]);
            // AES-CCM (64-bit tag) as the app's encrypter makes it, from the Bouncy Castle provider
            java.security.Provider bc = java.security.Security.getProvider("BC");
            if (bc == null) {
                bc = (java.security.Provider) Class.forName("org.bouncycastle.jce.provider.BouncyCastleProvider").getDeclaredConstructor().newInstance();
            }
            javax.crypto.Cipher aes = javax.crypto.Cipher.getInstance("AES/CCM/NoPadding", bc);
            aes.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(aesKey, "AES"),
                    new javax.crypto.spec.IvParameterSpec(java.util.Arrays.copyOf(ivAndText, 12)));
            return new String(aes.doFinal(ivAndText, 12, ivAndText.length - 12), StandardCharsets.UTF_8);
        } catch (ReflectiveOperationException | java.security.GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    long nextId() {
        return ids.getAndIncrement();
    }

    String newToken() {
        byte[] b = new byte[18];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    JsonArray list(String name) {
        return Json.arr(root, name);
    }

    JsonObject findIn(String list, String key, String value) {
        if (value == null) return null;
        for (JsonObject o : Json.objects(list(list))) {
            String v = Json.str(o, key);
            if (v != null && v.equalsIgnoreCase(value)) return o;
        }
        return null;
    }

    JsonObject advisorByUsername(String username) {
        return findIn("advisors", "username", username);
    }

    JsonObject advisorByNo(String expertNo) {
        return findIn("advisors", "expertNo", expertNo);
    }

    /** A customer by login (e-mail or member id). */
    JsonObject customerByLogin(String login) {
        JsonObject c = findIn("customers", "email", login);
        return c != null ? c : findIn("customers", "memberId", login);
    }

    JsonObject customerByNo(String memberNo) {
        return findIn("customers", "memberNo", memberNo);
    }

    JsonObject expertByListing(String listingNo) {
        return findIn("experts", "listingNo", listingNo);
    }

    JsonObject expertByNo(String expertNo) {
        return findIn("experts", "expertNo", expertNo);
    }
}
