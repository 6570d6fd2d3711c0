// Stand-in for Tencent TMSDK's coin manager (com.tmsdk.module.coin.CoinManager): the layer only holds it.
package com.tmsdk.module.coin;

public class CoinManager {
}
