/*
 * Keeps one replaceable instance per host service, each reached through a getter and, for most,
 * changed through a setter. Most fields start with a concrete default built when the registry is
 * constructed, while lifecycle, navigator, launcher, defaultHandler, hostBundle, listener,
 * contextProvider and adManager start null. A getter returns whatever the field holds at the
 * moment of the call. A setter therefore affects every later lookup, but not a reference a caller
 * already obtained. All fields are public, so direct assignment has the same effect as a setter.
 */
package app.host.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tt.miniapp.plugin.panga.annotation.Inject;
import com.tt.option.hostdata.HostOptionCallHandlerDepend;

import org.jetbrains.annotations.NotNull;

import app.miniapp.core.ClipboardApi;
import app.miniapp.core.Navigator;
import app.miniapp.core.CameraApi;
import app.miniapp.core.ToastApi;
import app.miniapp.core.SystemApi;
import app.miniapp.core.FileApi;
import app.miniapp.core.ShareApiImpl;
import app.miniapp.core.SensorApi;
import app.miniapp.core.AudioApi;
import app.miniapp.core.VibrateApi;
import app.miniapp.core.MediaApiImpl;
import app.miniapp.core.LocationApi;
import app.miniapp.core.DataCallback;
import app.miniapp.core.PermissionApi;
import app.miniapp.core.KeyboardApi;
import app.miniapp.core.ClipboardApiImpl;
import app.miniapp.core.FontApiImpl;
import app.miniapp.core.ToastApiImpl;
import app.miniapp.core.Listener;
import app.miniapp.core.FileApiImpl;
import app.miniapp.core.CameraApiImpl;
import app.miniapp.core.DeviceApiImpl;
import app.miniapp.core.SensorApiImpl;
import app.miniapp.core.DeviceApi;
import app.miniapp.core.AudioApiImpl;
import app.miniapp.core.SystemApiImpl;
import app.miniapp.core.UiApi;
import app.miniapp.core.VibrateApiImpl;
import app.miniapp.core.LocationApiImpl;
import app.miniapp.core.Launcher;
import app.miniapp.core.HostInfoImpl;
import app.miniapp.core.PermissionApiImpl;
import app.miniapp.core.KeyboardApiImpl;
import app.miniapp.core.AppMonitor;
import app.miniapp.core.ShareApi;
import app.miniapp.core.UiApiImpl;
import app.miniapp.core.StatusBarApiImpl;
import app.miniapp.core.Lifecycle;
import app.miniapp.core.AppMonitorImpl;
import app.miniapp.core.ContextProvider;
import app.miniapp.core.FontApi;
import app.miniapp.core.HostInfo;
import app.miniapp.core.MediaApi;
import app.miniapp.core.VideoApi;
import app.miniapp.core.VideoApiImpl;
import ads.core.view.AdManager;
import app.host.service.dialog.DialogApi;
import app.host.service.dialog.DialogApiImpl;
import app.host.service.event.EventBus;
import app.host.service.event.EventBusImpl;
import app.host.service.option.OptionCallHandler;
import app.host.service.router.HostBundle;
import app.host.service.router.PageRouter;
import app.host.service.router.PageRouterImpl;

@com.tt.miniapp.plugin.panga.annotation.Runtime
public class HostServiceRegistry {

    @NonNull
    public PermissionApi permissionApi = new PermissionApiImpl();

    @Inject(force = false)
    @NonNull
    public PermissionApi getPermissionApi() {
        return permissionApi;
    }

    /**
     * The NonNull mark is not enforced at run time: passing null stores it, and getPermissionApi
     * then returns null despite its own NonNull mark. The same holds for every setter marked
     * NonNull here.
     */
    public void setPermissionApi(@NonNull PermissionApi permissionApi) {
        this.permissionApi = permissionApi;
    }

    /**
     * Stays null until setLifecycle or a direct assignment supplies one, which is why its getter
     * is marked Nullable and callers must check the result.
     */
    @Nullable
    public Lifecycle lifecycle;

    @Inject(force = false)
    @Nullable
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public void setLifecycle(@Nullable Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @NonNull
    public PageRouter pageRouter = new PageRouterImpl();

    public void setPageRouter(@NonNull PageRouter pageRouter) {
        this.pageRouter = pageRouter;
    }

    @Inject(force = false)
    @NonNull
    public PageRouter getPageRouter() {
        return pageRouter;
    }

    @NonNull
    public EventBus eventBus = new EventBusImpl();

    @Inject(force = false)
    @NonNull
    public EventBus getEventBus() {
        return eventBus;
    }

    public void setEventBus(@NonNull EventBus eventBus) {
        this.eventBus = eventBus;
    }

    @Inject(force = false)
    @NonNull
    public MediaApi getMediaApi() {
        return mediaApi;
    }

    @NonNull
    public MediaApi mediaApi = new MediaApiImpl();

    public void setMediaApi(@NonNull MediaApi mediaApi) {
        this.mediaApi = mediaApi;
    }

    public void setHostInfo(@NonNull HostInfo hostInfo) {
        this.hostInfo = hostInfo;
    }

    /**
     * Navigator has no setter, so it changes only through direct assignment of this public field;
     * launcher and contextProvider work the same way and stay null otherwise.
     */
    @Nullable
    public Navigator navigator;

    @Inject(force = false)
    @NonNull
    public HostInfo getHostInfo() {
        return hostInfo;
    }

    /**
     * Declared after getHostInfo, but field initializers run during construction before any method
     * can be called, so the getter never sees the field unset.
     */
    @NonNull
    public HostInfo hostInfo = new HostInfoImpl();

    @Inject(force = false)
    @Nullable
    public Navigator getNavigator() {
        return navigator;
    }

    @Inject(force = false)
    @NonNull
    public UiApi getUiApi() {
        return uiApi;
    }

    @NonNull
    public UiApi uiApi = new UiApiImpl();

    @Inject(force = false)
    @NonNull
    public VideoApi getVideoApi() {
        return videoApi;
    }

    @Nullable
    public Launcher launcher;

    @NonNull
    public VideoApi videoApi = new VideoApiImpl();

    public void setVideoApi(@NonNull VideoApi videoApi) {
        this.videoApi = videoApi;
    }

    @Inject(force = false)
    @Nullable
    public Launcher getLauncher() {
        return launcher;
    }

    /**
     * Declared as the concrete KeyboardApiImpl, so setKeyboardApi accepts only that class or a
     * subclass, even though getKeyboardApi exposes it as a KeyboardApi.
     */
    @NonNull
    public KeyboardApiImpl keyboardApi = new KeyboardApiImpl();

    @Inject(force = false)
    @NonNull
    public KeyboardApi getKeyboardApi() {
        return keyboardApi;
    }

    /**
     * Marked Nullable, yet appMonitor starts as an AppMonitorImpl, so this returns null only after
     * null is stored through setAppMonitor or the field.
     */
    @Inject(force = false)
    @Nullable
    public AppMonitor getAppMonitor() {
        return appMonitor;
    }

    public void setClipboardApi(@NonNull ClipboardApi clipboardApi) {
        this.clipboardApi = clipboardApi;
    }

    @NonNull
    public VibrateApi vibrateApi = new VibrateApiImpl();

    @Inject(force = false)
    @NonNull
    public VibrateApi getVibrateApi() {
        return vibrateApi;
    }

    /**
     * When set, the handler answers with its fixed defaults; while it is null, getDefaultHandler
     * returns null.
     */
    @Nullable
    public HostDefaultHandler defaultHandler;

    @Nullable
    @Inject(force = false)
    public HostDefaultHandler getDefaultHandler() {
        return defaultHandler;
    }

    /**
     * Carries no nullness annotation; the shareApi field starts non-null and its setter only takes
     * another ShareApiImpl.
     */
    @Inject(force = false)
    public ShareApi getShareApi() {
        return shareApi;
    }

    @NonNull
    public SensorApi sensorApi = new SensorApiImpl();

    @NonNull
    public ShareApiImpl shareApi = new ShareApiImpl();

    @Inject(force = false)
    @NonNull
    public SensorApi getSensorApi() {
        return sensorApi;
    }

    @NonNull
    public DeviceApi deviceApi = new DeviceApiImpl();

    @Inject(force = false)
    @NonNull
    public DeviceApi getDeviceApi() {
        return deviceApi;
    }

    @Nullable
    public HostBundle hostBundle;

    public void setSystemApi(@NonNull SystemApi systemApi) {
        this.systemApi = systemApi;
    }

    public void setFileApi(@NonNull FileApi fileApi) {
        this.fileApi = fileApi;
    }

    @Nullable
    @Inject(force = false)
    public HostBundle getHostBundle() {
        return hostBundle;
    }

    @NonNull
    public LocationApi locationApi = new LocationApiImpl();

    @Inject(force = false)
    @NonNull
    public LocationApi getLocationApi() {
        return locationApi;
    }

    @NonNull
    public DialogApi dialogApi = new DialogApiImpl();

    @Inject(force = false)
    @NonNull
    public DialogApi getDialogApi() {
        return dialogApi;
    }

    @NonNull
    public AppMonitor appMonitor = new AppMonitorImpl();

    /**
     * No setter exists for fontApi, so its default FontApiImpl stays unless the public field is
     * assigned directly.
     */
    @NonNull
    public FontApi fontApi = new FontApiImpl();

    @Nullable
    public Listener listener;

    @Inject(force = false)
    @NonNull
    public FileApi getFileApi() {
        return fileApi;
    }

    /**
     * Marked with the JetBrains NotNull rather than the androidx annotation, and no setter exists;
     * only direct assignment changes it, and getStatusBarApi returns it typed as DataCallback.
     */
    @NotNull
    public DataCallback statusBarApi = new StatusBarApiImpl();

    @NonNull
    public FileApi fileApi = new FileApiImpl();

    @Inject(force = false)
    public DataCallback getStatusBarApi() {
        return statusBarApi;
    }

    @NonNull
    public ClipboardApi clipboardApi = new ClipboardApiImpl();

    @NonNull
    public SystemApi systemApi = new SystemApiImpl();

    public void setAppMonitor(@NonNull AppMonitor appMonitor) {
        this.appMonitor = appMonitor;
    }

    @Inject(force = false)
    @NonNull
    public SystemApi getSystemApi() {
        return systemApi;
    }

    /**
     * Concrete ToastApiImpl with a NotNull mark while getToastApi is marked Nullable; since the
     * field starts non-null, the getter yields null only if null is assigned.
     */
    @NotNull
    public ToastApiImpl toastApi = new ToastApiImpl();

    @Nullable
    @Inject(force = false)
    public ToastApi getToastApi() {
        return toastApi;
    }

    @Nullable
    public ContextProvider contextProvider;

    @Inject(force = false)
    @NonNull
    public ClipboardApi getClipboardApi() {
        return clipboardApi;
    }

    @Inject(force = false)
    @NonNull
    public CameraApi getCameraApi() {
        return cameraApi;
    }

    @NonNull
    public CameraApi cameraApi = new CameraApiImpl();

    @NonNull
    public AudioApi audioApi = new AudioApiImpl();

    /**
     * Accepts null, which clears a handler set earlier so getDefaultHandler returns null again.
     */
    public void setDefaultHandler(@Nullable HostDefaultHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    @Inject(force = false)
    @NonNull
    public AudioApi getAudioApi() {
        return audioApi;
    }

    public void setDeviceApi(@NonNull DeviceApi deviceApi) {
        this.deviceApi = deviceApi;
    }

    /**
     * Requires a ToastApiImpl, so an object that only implements the ToastApi interface is
     * rejected at compile time.
     */
    public void setToastApi(@NotNull ToastApiImpl toastApi) {
        this.toastApi = toastApi;
    }

    /**
     * getAdManager and setAdManager pass it through unchanged, and it starts null.
     */
    @Nullable
    public AdManager adManager;

    /**
     * Defaults to OptionCallHandler, which acts as the HostOptionCallHandlerDepend implementation
     * until setOptionHandler replaces it.
     */
    @NonNull
    public HostOptionCallHandlerDepend optionHandler = new OptionCallHandler();

    /**
     * Passing null clears the listener; no other member of this class reads the field, so nothing
     * else here reacts to the change.
     */
    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    @Nullable
    @Inject(force = false)
    public Listener getListener() {
        return listener;
    }

    @Nullable
    @Inject(force = false)
    public AdManager getAdManager() {
        return adManager;
    }

    public void setUiApi(@NonNull UiApi uiApi) {
        this.uiApi = uiApi;
    }

    public void setOptionHandler(@NonNull HostOptionCallHandlerDepend optionHandler) {
        this.optionHandler = optionHandler;
    }

    public void setDialogApi(@NonNull DialogApi dialogApi) {
        this.dialogApi = dialogApi;
    }

    public void setLocationApi(@NonNull LocationApi locationApi) {
        this.locationApi = locationApi;
    }

    public void setKeyboardApi(@NonNull KeyboardApiImpl keyboardApi) {
        this.keyboardApi = keyboardApi;
    }

    public void setCameraApi(@NonNull CameraApi cameraApi) {
        this.cameraApi = cameraApi;
    }

    public void setAdManager(@Nullable AdManager adManager) {
        this.adManager = adManager;
    }

    /**
     * Null clears the bundle, so getHostBundle returns null again.
     */
    public void setHostBundle(@Nullable HostBundle hostBundle) {
        this.hostBundle = hostBundle;
    }

    @Inject(force = false)
    @NonNull
    public HostOptionCallHandlerDepend getOptionHandler() {
        return optionHandler;
    }

    @Inject(force = false)
    @Nullable
    public ContextProvider getContextProvider() {
        return contextProvider;
    }

    @Inject(force = false)
    @NonNull
    public FontApi getFontApi() {
        return fontApi;
    }

    /**
     * Takes ShareApiImpl rather than ShareApi, so an object that only implements the ShareApi
     * interface cannot be passed, matching the concrete type of the field.
     */
    public void setShareApi(@NonNull ShareApiImpl shareApi) {
        this.shareApi = shareApi;
    }

    public void setVibrateApi(@NonNull VibrateApi vibrateApi) {
        this.vibrateApi = vibrateApi;
    }

    public void setSensorApi(@NonNull SensorApi sensorApi) {
        this.sensorApi = sensorApi;
    }

    public void setAudioApi(@NonNull AudioApi audioApi) {
        this.audioApi = audioApi;
    }

}
