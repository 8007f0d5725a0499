/*
 * Joins many service interfaces into one type that declares no members of its own, so a single
 * class implementing it must supply every abstract method of every parent interface.
 */
package app.host.service;

import com.tt.option.hostdata.HostOptionCallHandlerDepend;

import ads.core.view.AdManager;
import app.host.service.dialog.DialogApi;
import app.host.service.event.EventBus;
import app.host.service.router.HostBundle;
import app.host.service.router.PageRouter;
import app.miniapp.core.ClipboardApi;
import app.miniapp.core.Navigator;
import app.miniapp.core.CameraApi;
import app.miniapp.core.ToastApi;
import app.miniapp.core.SystemApi;
import app.miniapp.core.FileApi;
import app.miniapp.core.ShareApi;
import app.miniapp.core.SensorApi;
import app.miniapp.core.AudioApi;
import app.miniapp.core.VibrateApi;
import app.miniapp.core.LocationApi;
import app.miniapp.core.DataCallback;
import app.miniapp.core.PermissionApi;
import app.miniapp.core.KeyboardApi;
import app.miniapp.core.Listener;
import app.miniapp.core.DeviceApi;
import app.miniapp.core.UiApi;
import app.miniapp.core.Launcher;
import app.miniapp.core.AppMonitor;
import app.miniapp.core.Lifecycle;
import app.miniapp.core.ContextProvider;
import app.miniapp.core.FontApi;
import app.miniapp.core.HostInfo;
import app.miniapp.core.MediaApi;
import app.miniapp.core.VideoApi;

/**
 * An object of this type matches the parameter type of most HostServiceRegistry setters, but
 * setKeyboardApi, setShareApi and setToastApi require concrete Impl classes instead. If two
 * parents declare default methods with the same signature, Java requires this type or its
 * implementer to override that method.
 */
public interface HostServiceBundle extends HostInfo, MediaApi, UiApi, HostOptionCallHandlerDepend, FileApi, DeviceApi, LocationApi, DialogApi, EventBus,
    ClipboardApi, CameraApi, PageRouter, AudioApi, VibrateApi, Lifecycle, AdManager, SensorApi, SystemApi,
    AppMonitor, HostBundle, PermissionApi, VideoApi, Listener, KeyboardApi, ShareApi, Navigator,
    ToastApi, FontApi, Launcher, DataCallback, ContextProvider {
}
