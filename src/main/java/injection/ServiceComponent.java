package injection;

import com.allara.foodbasics.service.update.RefreshTokenService;

/**
 * The generated service component is cast to this type to inject a RefreshTokenService.
 */
public interface ServiceComponent {
    /**
     * Fills the service's injected fields; call it before they are read.
     */
    void injectService(RefreshTokenService service);
}
