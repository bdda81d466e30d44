package unnamed;

import com.lorvaria.base.router.account.IAccountService;
import com.lorvaria.base.router.main.IMainServiceOld;

/**
 * 账号相关服务的入口
 */
public class AccountManager {
    private static volatile AccountManager instance;

    private final AccountServiceImpl accountService = new AccountServiceImpl();
    private IMainServiceOld weChatService;

    private AccountManager() {
        accountService.init(AppGlobals.getContext());
    }

    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    public IAccountService getAccountService() {
        return accountService;
    }

    /** 用户信息的读写 */
    public AccountServiceImpl getUserStore() {
        return accountService;
    }

    /** 当前账号（用户 id、预登录） */
    public AccountServiceImpl getAccount() {
        return accountService;
    }

    /** 用户资料（用户信息回调、头像） */
    public AccountServiceImpl getUserService() {
        return accountService;
    }

    /** 微信登录 */
    public synchronized IMainServiceOld getWeChatService() {
        if (weChatService == null) {
            MainServiceImpl service = new MainServiceImpl();
            service.init(AppGlobals.getContext());
            weChatService = service;
        }
        return weChatService;
    }

    /** 服务端接口（首页数据、绑定微信） */
    public UserApi getNetController() {
        return UserApi.getInstance();
    }

    public UserApi getHomeController() {
        return UserApi.getInstance();
    }
}
