package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stand-in for the game's ClientPlayerEntity: chat is printed as "[CHAT] text", sounds as
 * "[SOUND] id file", the file being the one that assets/NAMESPACE/sounds.json maps the id to.
 */
public class class_746 {
    /**
     * The overlay flag is ignored; the game shows overlay messages above the hotbar instead of in
     * chat.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println("[CHAT] " + message.getString());
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        String file = soundFile(sound.id());
        System.out.println(file == null
            ? "[SOUND] Unable to play unknown soundEvent: " + sound.id()
            : "[SOUND] " + sound.id() + " " + file);
    }

    /**
     * The first file that sounds.json names for the id, or null when the id is not there.
     */
    private static String soundFile(class_2960 id) {
        try (InputStream in = class_746.class.getClassLoader()
                .getResourceAsStream("assets/" + id.namespace() + "/sounds.json")) {
            if (in == null) {
                return null;
            }
            JsonObject sounds = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            if (!sounds.has(id.path())) {
                return null;
            }
            JsonElement first = sounds.getAsJsonObject(id.path()).getAsJsonArray("sounds").get(0);
            String name = first.isJsonObject() ? first.getAsJsonObject().get("name").getAsString() : first.getAsString();
            String[] parts = name.contains(":") ? name.split(":", 2) : new String[] {id.namespace(), name};
            return "assets/" + parts[0] + "/sounds/" + parts[1] + ".ogg";
        } catch (IOException e) {
            return null;
        }
    }
}
