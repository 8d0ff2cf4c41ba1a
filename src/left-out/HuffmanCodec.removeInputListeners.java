// Out of the build: uncalled version A copy of the mouse-listener removal on the A handler (MouseFocusHandler, out); the built one is MouseInputHandler.removeAllListeners.
    /**
     * Detaches the shared MouseFocusHandler.listener from all three event kinds. AWT treats
     * removing a listener that was never added as a no-op.
     */
    public static void removeInputListeners(Component component, int guard) {
        try {
            component.removeMouseListener(MouseFocusHandler.listener);
            component.removeMouseMotionListener(MouseFocusHandler.listener);
            component.removeFocusListener(MouseFocusHandler.listener);
            // Once the listeners are gone no release event can arrive, so the button state is
            // cleared here to keep it from staying set.
            MouseFocusHandler.buttonState = 0;
        } catch(RuntimeException e) {
            throw SpriteLoader.wrapError(e, "cu.g(" + ')');
        }
    }
