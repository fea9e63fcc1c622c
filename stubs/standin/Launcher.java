/*
 * Starts the mod as the loader would, then either runs data generation or opens a Swing window
 * that ticks a client and forwards mouse and key input to the open screen, while chat lines come
 * from standard input.
 */
package standin;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.function.Consumer;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.WindowConstants;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_11910;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_746;

/**
 * Stand-in for the game and the Fabric loader: runs the mod's entrypoints from fabric.mod.json,
 * registers its commands, opens the game window (GUI scale 1) with a player in a world, ticks 20
 * times a second, draws the open screen and hands it the mouse and keys. Chat lines are read from
 * standard input; a line starting with "/" runs as a command of the player.
 * <p>
 * {@code --datagen} runs the data generation entrypoints instead of opening the window, then ends.
 */
public class Launcher {
    private static final int WINDOW_WIDTH = 854;
    private static final int WINDOW_HEIGHT = 480;

    public static void main(String[] args) throws IOException {
        runEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
        runEntrypoints("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
        if (Arrays.asList(args).contains("--datagen")) {
            FabricDataGenerator generator = runDataGeneration();
            // Packs are only collected and counted here, while the real data generator writes
            // their output files.
            System.out.println("Data generation: " + generator.getPacks().size() + " pack(s), nothing written");
            return;
        }

        class_310 client = new class_310(WINDOW_WIDTH, WINDOW_HEIGHT);
        client.field_1724 = new class_746();
        client.field_1687 = new class_638();
        CommandDispatcher<class_2168> dispatcher = registerCommands();
        class_2168 player = new class_2168(new class_3222());
        SwingUtilities.invokeLater(() -> openWindow(client));

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            chat(dispatcher, player, client.field_1724, line.strip());
        }
    }

    /**
     * Creates each class that fabric.mod.json names under the entrypoint and runs it.
     */
    public static <T> void runEntrypoints(String name, Class<T> type, Consumer<T> run) {
        try (InputStream in = Launcher.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            if (in == null) {
                throw new IllegalStateException("fabric.mod.json is not on the class path");
            }
            JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(name)) {
                return;
            }
            for (JsonElement entry : entrypoints.getAsJsonArray(name)) {
                // Each entry must be a plain class-name string; Fabric's loader also accepts
                // objects with an adapter and value, and method or field references, which fail
                // here.
                run.accept(type.cast(Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance()));
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Could not run the " + name + " entrypoints", e);
        }
    }

    public static FabricDataGenerator runDataGeneration() {
        FabricDataGenerator generator = new FabricDataGenerator();
        runEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class, entry -> entry.onInitializeDataGenerator(generator));
        return generator;
    }

    /**
     * The integrated server's dispatcher, with the commands of the registration event.
     */
    public static CommandDispatcher<class_2168> registerCommands() {
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        // The registry access is passed as null, where the game passes a real one, so any
        // registration that reads it gets null.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, class_2170.class_5364.INTEGRATED);
        return dispatcher;
    }

    /**
     * A line typed into chat: a command runs, its error is shown in chat as the game shows it;
     * other text is said in chat.
     */
    public static void chat(CommandDispatcher<class_2168> dispatcher, class_2168 source, class_746 player, String line) {
        if (line.isEmpty()) {
            return;
        }
        if (!line.startsWith("/")) {
            player.method_7353(class_2561.method_43470("<Player> " + line), false);
            return;
        }
        try {
            // Commands run straight on this local dispatcher rather than being sent to a server as
            // in the game.
            dispatcher.execute(line.substring(1), source);
        } catch (CommandSyntaxException e) {
            player.method_7353(class_2561.method_43470(e.getMessage()), false);
            if (e.getContext() != null) {
                player.method_7353(class_2561.method_43470(e.getContext()), false);
            }
        }
    }

    private static void openWindow(class_310 client) {
        GameView view = new GameView(client);
        JFrame frame = new JFrame("Minecraft (stand-in) - super_gui_lib");
        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        frame.add(view);
        frame.pack();
        frame.setVisible(true);
        view.requestFocusInWindow();
        new Timer(50, e -> client.tick()).start();
        new Timer(16, e -> view.repaint()).start();
    }

    /**
     * The game's window content: the world backdrop and the open screen, with its input.
     */
    private static class GameView extends JPanel {
        private final class_310 client;
        private int mouseX;
        private int mouseY;

        GameView(class_310 client) {
            this.client = client;
            setPreferredSize(new Dimension(WINDOW_WIDTH, WINDOW_HEIGHT));
            setFocusable(true);
            setFocusTraversalKeysEnabled(false);
            MouseAdapter mouse = new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent e) {
                    move(e);
                    toScreen(screen -> screen.method_25402(click(e), e.getClickCount() == 2));
                }

                @Override
                public void mouseReleased(MouseEvent e) {
                    move(e);
                    toScreen(screen -> screen.method_25406(click(e)));
                }

                @Override
                public void mouseDragged(MouseEvent e) {
                    int deltaX = e.getX() - mouseX;
                    int deltaY = e.getY() - mouseY;
                    move(e);
                    toScreen(screen -> screen.method_25403(click(e), deltaX, deltaY));
                }

                @Override
                public void mouseMoved(MouseEvent e) {
                    move(e);
                }

                @Override
                public void mouseWheelMoved(MouseWheelEvent e) {
                    toScreen(screen -> screen.method_25401(e.getX(), e.getY(), 0, -e.getPreciseWheelRotation()));
                }
            };
            addMouseListener(mouse);
            addMouseMotionListener(mouse);
            addMouseWheelListener(mouse);
            addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent e) {
                    toScreen(screen -> screen.method_25404(new class_11908(glfwKey(e.getKeyCode()), e.getKeyCode(), modifiers(e))));
                }

                @Override
                public void keyTyped(KeyEvent e) {
                    char c = e.getKeyChar();
                    if (c != KeyEvent.CHAR_UNDEFINED && !Character.isISOControl(c)) {
                        toScreen(screen -> screen.method_25400(new class_11905(c, modifiers(e))));
                    }
                }
            });
            addComponentListener(new ComponentAdapter() {
                @Override
                public void componentResized(ComponentEvent e) {
                    client.resize(getWidth(), getHeight());
                }
            });
        }

        /**
         * Hands an input event to the open screen, when one is open.
         */
        private void toScreen(Consumer<class_437> event) {
            class_437 screen = client.field_1755;
            if (screen != null) {
                event.accept(screen);
            }
        }

        private void move(MouseEvent e) {
            mouseX = e.getX();
            mouseY = e.getY();
        }

        private static class_11909 click(MouseEvent e) {
            int button = switch (e.getButton()) {
                case MouseEvent.BUTTON3 -> 1;
                case MouseEvent.BUTTON2 -> 2;
                default -> 0;
            };
            return new class_11909(e.getX(), e.getY(), new class_11910(button, modifiers(e)));
        }

        /**
         * GLFW modifier bits: Shift 1, Control 2, Alt 4.
         */
        private static int modifiers(InputEvent e) {
            return (e.isShiftDown() ? 1 : 0) | (e.isControlDown() ? 2 : 0) | (e.isAltDown() ? 4 : 0);
        }

        /**
         * GLFW key codes; letters, digits and space share AWT's codes.
         */
        private static int glfwKey(int keyCode) {
            return switch (keyCode) {
                case KeyEvent.VK_ESCAPE -> 256;
                case KeyEvent.VK_ENTER -> 257;
                case KeyEvent.VK_TAB -> 258;
                case KeyEvent.VK_BACK_SPACE -> 259;
                case KeyEvent.VK_DELETE -> 261;
                case KeyEvent.VK_RIGHT -> 262;
                case KeyEvent.VK_LEFT -> 263;
                case KeyEvent.VK_HOME -> 268;
                case KeyEvent.VK_END -> 269;
                default -> keyCode;
            };
        }

        @Override
        protected void paintComponent(Graphics g) {
            // The world behind the screens: sky over grass.
            g.setColor(new Color(0x78A7FF));
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(new Color(0x5D9B3A));
            g.fillRect(0, getHeight() * 2 / 3, getWidth(), getHeight());
            toScreen(screen -> screen.method_25394(new class_332((Graphics2D) g.create()), mouseX, mouseY, 0));
        }
    }
}
